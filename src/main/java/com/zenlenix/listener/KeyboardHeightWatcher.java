/*
 * Detects the soft keyboard from height changes of the activity's content view. The constructor
 * attaches a global layout listener. onGlobalLayout takes the first nonzero height as the full
 * height, and on each later change reports whether the view is shorter and by how much. Call
 * unregister when the activity goes away.
 */
package com.zenlenix.listener;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.miroto.xlog.Logger;

/**
 * 键盘高度监听
 */
public class KeyboardHeightWatcher implements ViewTreeObserver.OnGlobalLayoutListener{

    /**
     * Set once from the first nonzero height and never updated after that.
     */
    private int maxHeight;
    private int lastHeight;
    public interface KeyboardCallback{
        void onKeyboardChanged(boolean shown,int keyHeight);
    }

    private View contentView;
    private KeyboardCallback callback;

    public void setCallback(KeyboardCallback callback){
        this.callback=callback;
    }

    public KeyboardHeightWatcher(Activity activity){
        if(activity==null){
            return;
        }
        contentView = findContentView(activity);
        if(contentView!=null){
            registerListener();
        }
    }

    /**
     * 查找contentView
     */
    private View findContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * 注册键盘高度变化
     */
    private void registerListener() {
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * 高度差
     */
    @Override
    public void onGlobalLayout() {
        int currHeight = contentView.getHeight();
        // A zero height means layout has not happened yet, so it is skipped rather than stored as
        // the baseline.
        if(currHeight == 0){
            Logger.e("currHeight is 0");
            return;
        }
        boolean changed=false;
        if(lastHeight==0){
            lastHeight=currHeight;
            maxHeight=currHeight;
        }else if(lastHeight!=currHeight){
            lastHeight=currHeight;
            changed=true;
        }
        boolean shown=false;
        int keyHeight=0;
        // For example, a full height of 1920 and a current height of 1100 report shown with 820.
        // Returning to 1920 reports hidden with 0.
        if(changed){
            if(maxHeight==currHeight){
                shown=false;
                keyHeight=0;
            }else {
                shown=true;
                keyHeight=maxHeight-currHeight;
            }
            if(callback!=null){
                callback.onKeyboardChanged(shown,keyHeight);
            }
        }
    }

    /**
     * 移除监听
     */
    public void unregister(){
        // removeOnGlobalLayoutListener exists only from API 16, so on older versions the listener
        // stays attached.
        if(contentView!=null && Build.VERSION.SDK_INT>=16){
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
