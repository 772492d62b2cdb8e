/*
 * Holds the baby info and customer info objects together; both references start null until they
 * are set.
 */
package com.zenlenix.net.bean;

public class UserInfo {
    /**
     * 宝贝信息
     */
    public BabyInfoRes babyInfoRes;
    /**
     * 用户信息
     */
    public CustomerRes customerRes;
}
