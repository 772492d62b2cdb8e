/*
 * Player contract for on-demand playback that adds request headers, URL and local path sources, a
 * play mode, state queries and track selection on top of the four setTrack overloads.
 */
package com.aliyun.player;

import com.aliyun.player.media.Track;

public interface VodPlayer extends PlayerControl {
    void addHeader(String key, String value);

    String getUrl();

    boolean isBuffering();

    boolean isPrepared();

    void release2();

    boolean setUrl(String url);

    boolean selectTrackFor(String str, Track track);

    boolean deselectTrack(Track track);

    boolean selectTrack(Track track);

    void setHeader(String headerName, String headerValue);

    void setPath(String localFilePath);

    void setPlayMode(int playMode);

    void setSource(String encyptedSourcePath);
}
