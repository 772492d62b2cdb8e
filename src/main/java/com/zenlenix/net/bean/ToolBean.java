/*
 * Serializable tool entry with an id, an image, a name and the id of the section it belongs to.
 */
package com.zenlenix.net.bean;

import java.io.Serializable;

/**
 * 工具
 */
public class ToolBean implements Serializable {

    public int id;
    public String image;
    public String name;
    public int sectionId; //章节ID
}
