/*
 * Stand-in for library Aliyun VOD player, old 3.x API (com.aliyun.vodplayer.media), written from
 * the app's calls (player.getMediaInfo().getQualities()): what the player knows of the current
 * video — the qualities it has been asked to play.
 */
package com.aliyun.vodplayer.media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AliyunMediaInfo {
    private final List<String> mQualities = new ArrayList<>();

    public List<String> getQualities() {
        return Collections.unmodifiableList(mQualities);
    }

    void addQuality(String quality) {
        if (quality != null && !mQualities.contains(quality)) mQualities.add(quality);
    }
}
