/*
 * Stores and reads one playback position per video through SharedPreferencesUtil, under a key made
 * of a fixed prefix followed by the video id.
 */
package com.alnerio.tvbox.player;

import android.content.Context;

import com.zenlenix.util.SharedPreferencesUtil;

public class PlayProgress {

    /**
     * 保存当前播放进度
     */
    public static void saveProgress(Context context, String videoId, long position) {
        SharedPreferencesUtil.put(context, "key_save_progress_" + videoId, position);
    }

    /**
     * 返回保存的播放进度
     */
    public static long loadProgress(Context context, String videoId){
        // 0L is passed as the default, so an unsaved video should read back as 0.
        long progress = (Long) SharedPreferencesUtil.get(context, "key_save_progress_" + videoId, 0L);
        return progress;
    }
}
