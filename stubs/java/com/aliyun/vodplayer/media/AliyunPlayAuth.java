/*
 * Stand-in for library Aliyun VOD player, old 3.x API (com.aliyun.vodplayer.media), written from
 * the app's calls: new AliyunPlayAuth.AliyunPlayAuthBuilder(), setVid, setPlayAuth, setQuality,
 * build(). The source of a play: video id, play-auth token and wanted quality.
 */
package com.aliyun.vodplayer.media;

public class AliyunPlayAuth {
    private final String mVid;
    private final String mPlayAuth;
    private final String mQuality;

    AliyunPlayAuth(String vid, String playAuth, String quality) {
        mVid = vid;
        mPlayAuth = playAuth;
        mQuality = quality;
    }

    public String getVid() {
        return mVid;
    }

    public String getPlayAuth() {
        return mPlayAuth;
    }

    public String getQuality() {
        return mQuality;
    }

    public static class AliyunPlayAuthBuilder {
        private String mVid;
        private String mPlayAuth;
        private String mQuality;

        public AliyunPlayAuthBuilder() {
        }

        public void setVid(String vid) {
            mVid = vid;
        }

        public void setPlayAuth(String playAuth) {
            mPlayAuth = playAuth;
        }

        public void setQuality(String quality) {
            mQuality = quality;
        }

        public AliyunPlayAuth build() {
            return new AliyunPlayAuth(mVid, mPlayAuth, mQuality);
        }
    }
}
