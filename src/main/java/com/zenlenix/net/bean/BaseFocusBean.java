/*
 * Shared base whose two UI flags start false; several beans inherit them.
 */
package com.zenlenix.net.bean;

/**
 * 控制选中状态
 */
public class BaseFocusBean {
    public boolean isFocused = false;

    public boolean isSelected = false;
}
