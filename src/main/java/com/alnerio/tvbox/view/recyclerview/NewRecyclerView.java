/*
 * A RecyclerView that can send D-pad Up focus to one configured view instead of moving within the
 * list. Key events are checked only while a child holds focus. When the up target is set, it gets
 * focus and the event counts as handled; otherwise dispatch proceeds as usual.
 */
package com.alnerio.tvbox.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.brivabex.pbengineertool.utils.LogUtil;

public class NewRecyclerView extends RecyclerView{

    public NewRecyclerView(Context context) {
        super(context);
    }

    public NewRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NewRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With no focused child, even Up goes straight to the default RecyclerView handling.
        final View focusChild = getFocusedChild();
        if (focusChild != null) {
            boolean result = false;
            switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:

                if(nextUpFocusView != null){
                	LogUtil.e("down1");
                	nextUpFocusView.requestFocusFromTouch();
                	nextUpFocusView.requestFocus();

                	result = true;
                }else{
                	result = super.dispatchKeyEvent(event);
                }
                // Up returns here whichever branch ran, so it never reaches the final super call
                // twice.
                return result;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private View nextUpFocusView;

    public void setNextUpFocusView(View nextUpFocusView) {
        this.nextUpFocusView = nextUpFocusView;
    }
}
