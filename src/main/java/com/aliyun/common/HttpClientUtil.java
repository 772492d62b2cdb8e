/*
 * Performs a blocking GET against an http or https URL and passes the response body to a subclass.
 * request picks a path from the URL prefix, and the matching method opens and configures the
 * connection. onResponse receives the body on a 200, and onError receives the error stream for any
 * other status. Both callbacks run on the caller's thread. The stream is closed and the connection
 * disconnected as soon as the callback returns, so subclasses must read the body inside the
 * callback.
 */
package com.aliyun.common;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

/**
 * 工具类，支持http和https两种协议
 * 
 */
public abstract class HttpClientUtil {

    private static final String TAG = "HttpClientUtil";

    /**
     * Applied separately to connecting and to reading, so one request can take longer than this in
     * total.
     */
    private static final int TIMEOUT_MS = 10 * 1000;// 10 seconds

    /**
     * Prefix matching is case-sensitive; any other scheme or casing returns without calling either
     * callback.
     */
    public void request(String url) {
        // 判断当前请求的协议
        if (url.startsWith("https://")) {
            // https请求
            requestHttps(url);
        } else if (url.startsWith("http://")) {
            // http请求
            requestHttp(url);
        }
    }

    private void requestHttp(String ls_url) {
        HttpURLConnection connection = null;
        URLConnection urlConnection;
        InputStream is = null;
        try {
            URL url = new URL(ls_url);
            urlConnection = url.openConnection();
            if (urlConnection instanceof HttpURLConnection) {
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                connection.connect();

                // getResponseCode sends the request if it hasn't been sent yet. On a non-200
                // status getErrorStream can be null when the server sent no body, so onError must
                // accept null.
                int response = connection.getResponseCode();
                if (response == HttpURLConnection.HTTP_OK) {
                    is = connection.getInputStream();
                    onResponse(is);
                } else {
                    is = connection.getErrorStream();
                    onError(is);
                }
            }

        } catch (Exception e) {

            // Any failure ends here and is only logged, including a bad URL, a timeout or an
            // exception thrown by a callback; no further callback is invoked.
            Logger.debug(TAG, e.getMessage());

        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }

            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void requestHttps(String ls_url) {
        HttpsURLConnection connection = null;
        URLConnection urlConnection;
        InputStream is = null;
        try {
            URL url = new URL(ls_url);
            urlConnection = url.openConnection();
            // If the URL doesn't produce an HTTPS connection, nothing is requested and no callback
            // fires.
            if (urlConnection instanceof HttpsURLConnection) {
                connection = (HttpsURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                connection.connect();

                int response = connection.getResponseCode();
                if (response == HttpsURLConnection.HTTP_OK) {
                    is = connection.getInputStream();
                    onResponse(is);
                } else {
                    is = connection.getErrorStream();
                    onError(is);
                }
            }

        } catch (Exception e) {

            Logger.debug(TAG, e.getMessage());

        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }

            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    protected abstract void onResponse(InputStream is);
    protected abstract void onError(InputStream is);

}
