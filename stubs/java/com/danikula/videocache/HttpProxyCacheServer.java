/*
 * Stand-in for the video cache library (AndroidVideoCache, com.danikula.videocache
 * HttpProxyCacheServer), which is not served. Written from the app's one call,
 * getProxyUrl(url): it returns the url to play unchanged; nothing is cached.
 */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /** Returns the address the player should open: here the original url. */
    public String getProxyUrl(String url) {
        return url;
    }
}
