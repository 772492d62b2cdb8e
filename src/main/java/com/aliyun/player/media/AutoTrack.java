/*
 * A track that is always created with the id AUTO and already selected, and that also carries a
 * settable quality string.
 */
package com.aliyun.player.media;

public class AutoTrack extends TrackBase {
    private String quality; // the quality of the track
    public AutoTrack(){
        id = "AUTO";
        selected = true;
    }
    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }
}
