/*
 * Stand-in for library Aliyun VOD player, old 3.x API (com.aliyun.vodplayer.media), written from
 * the app's calls (ui/attendclass/fragment/VideoFrag.java, ui/attendclass/BasePlayVideoAct.java):
 * the player states and the listener interfaces given to AliyunVodPlayer.
 */
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {

    enum PlayerState { Idle, Prepared, Started, Paused, Stopped, Completion, Error, Released }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnErrorListener {
        /** @param code error code, @param extra detail code, @param msg description */
        void onError(int code, int extra, String msg);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }

    interface OnChangeQualityListener {
        void onChangeQualitySuccess(String finalQuality);

        void onChangeQualityFail(int code, String msg);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }
}
