/*
 * Adapter base that keeps track of a single open swipe menu. When a touch is released, SwipeMenu
 * writes the state here: the held SwipeMenu, p as the open row's position (-1 when closed) and
 * isOpen. On opening, SwipeMenu copies temp into p, so temp should already hold that row's
 * position. hideMenu closes the held menu and resets the state.
 */
package com.alnerio.tvbox.view.recyclerview.swipe;

import android.support.annotation.Nullable;

import com.alnerio.tvbox.view.recyclerview.widget.BaseQuickAdapter;
import com.alnerio.tvbox.view.recyclerview.widget.BaseViewHolder;

import java.util.List;

public abstract class SwipeBaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private SwipeMenu swipeMenu;
    /**
     * Written by setTemp and read by SwipeMenu when a row opens, which copies it into p.
     */
    private  int   temp;
    private int p;
    private boolean isOpen = false;
    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    /**
     * @param layoutResId The layout resource id of each item.
     * @param data        The initial data.
     */
    public SwipeBaseAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * Dereferences swipeMenu, which SwipeMenu sets to null when a row closes by touch. isOpen
     * shows whether a menu is held.
     */
    public void hideMenu() {
        swipeMenu.closeMenu();
        p = -1;
        isOpen = false;
    }

    void holdOpenMenu(SwipeMenu swipeMenu) {
        this.swipeMenu = swipeMenu;
    }

    protected OnMenuClickListener listener;

    public void setListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public interface OnMenuClickListener {

        void onClick();

    }
}
