/*
 * Holds one key and value pair of learning content text.
 */
package com.zenlenix.net.bean;

public class LearningContentBean {

    public String value;
    public String key;
}
