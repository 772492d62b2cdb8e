package com.alnerio.tvbox.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

/**
 * A RecyclerView for the D-pad: when a key would move focus out of the list in a direction that
 * has a neighbour set, that neighbour is focused instead; the listener hears which item took focus.
 */
public class FocusRecyclerView extends RecyclerView {

    public interface OnNextFocusListener {
        void onFocus(View view);
    }

    private View nextUpFocusView;
    private View nextDownFocusView;
    private View nextLeftFocusView;
    private View nextRightFocusView;
    private OnNextFocusListener listener;

    public FocusRecyclerView(Context context) {
        super(context);
    }

    public FocusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View focused = getFocusedChild() == null ? null : findFocus();
        if (focused != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            View next = null;
            int direction = 0;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    next = nextUpFocusView;
                    direction = View.FOCUS_UP;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    next = nextDownFocusView;
                    direction = View.FOCUS_DOWN;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    next = nextLeftFocusView;
                    direction = View.FOCUS_LEFT;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    next = nextRightFocusView;
                    direction = View.FOCUS_RIGHT;
                    break;
            }
            // only when focus would leave the list: within it the D-pad moves as usual
            if (next != null && FocusFinder.getInstance().findNextFocus(this, focused, direction) == null) {
                next.requestFocusFromTouch();
                next.requestFocus();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (listener != null) {
            listener.onFocus(child);
        }
    }

    public void setNextUpFocusView(View nextUpFocusView) {
        this.nextUpFocusView = nextUpFocusView;
    }

    public void setNextDownFocusView(View nextDownFocusView) {
        this.nextDownFocusView = nextDownFocusView;
    }

    public void setNextLeftFocusView(View nextLeftFocusView) {
        this.nextLeftFocusView = nextLeftFocusView;
    }

    public void setNextRightFocusView(View nextRightFocusView) {
        this.nextRightFocusView = nextRightFocusView;
    }

    public void setListener(OnNextFocusListener listener) {
        this.listener = listener;
    }
}
