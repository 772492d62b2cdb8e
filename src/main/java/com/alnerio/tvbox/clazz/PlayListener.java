/*
 * Callbacks for playback completion, showing or hiding the controller, and finishing.
 */
package com.alnerio.tvbox.clazz;

public interface PlayListener {
    void onPlayComplete();

    void onShowController(boolean isShow);

    void onFinish();
}
