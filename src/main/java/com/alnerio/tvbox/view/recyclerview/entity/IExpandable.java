package com.alnerio.tvbox.view.recyclerview.entity;

import java.util.List;

/**
 * The prototype of the expandable list item
 */
public interface IExpandable<T> {
    int getLevel();

    List<T> getSubItems();

    /**
     * Expanded state is kept on the item itself.
     */
    boolean isExpanded();

    void setExpanded(boolean expanded);
}
