/*
 * Player contract for a source with a known duration and buffered position, adding a position
 * setter, a source config, and progress and time callbacks.
 */
package com.aliyun.player;

import com.aliyun.player.media.SourceConfig;

public interface SeekablePlayer extends Player {
    long getBufferedPosition();

    long getDuration();

    void setOnProgressListener(ProgressListener listener);

    void setOnTimeListener(TimeListener listener);

    void setPosition(long position);

    void setSourceConfig(SourceConfig config);

    public interface ProgressListener {
        void onProgress(long progress);
    }

    public interface TimeListener {
        void onTimeUpdate(long currentPos, long contentDuration, long bufferedDuration);
    }
}
