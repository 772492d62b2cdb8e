/*
 * Reports an item's type so a list can pick the layout for it.
 */
package com.alnerio.tvbox.view.recyclerview.entity;

public interface MultiItemEntity {
    int getItemType();
}
