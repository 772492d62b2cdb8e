/*
 * Callbacks for playback start, completion, stop and full-screen changes.
 */
package com.alnerio.tvbox.clazz;

public interface PlayerCallback {

    void onStart();

    void onFullScreenChanged(boolean isFullScreen);//全屏状态改变

    void onComplete();

    void onStop();

}
