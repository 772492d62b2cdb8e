/*
 * Fetches an image by URL on a background pool, cuts a rectangle out of it and delivers the bitmap
 * or a failure to a ThumbnailCallback through a Handler. Downloaded bytes are kept per URL behind
 * weak references. A repeated URL reuses them until the garbage collector reclaims them, after
 * which it is downloaded again. Decoding tries a region decoder first and falls back to decoding
 * the full image and cropping it. The worker only posts messages; ThumbnailHandler unpacks them
 * and calls the callback with the source given at construction.
 */
package com.aliyun.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;

import com.aliyun.thumbnail.ThumbnailSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

public class ThumbnailLoader {
    /**
     * Used as both the connect timeout and the read timeout for thumbnail downloads.
     */
    private static final int TIMEOUT_MS = 5 * 1000;// 5 seconds

    private static final String TAG = "d";

    private ThumbnailCallback callback = null;
    private ThumbnailHandler handler = null;
    private ThumbnailSource source;
    /**
     * Keyed by the exact URL string. Values are weak, so cached bytes can be reclaimed at any
     * time. A cleared entry stays in the map and is treated as a miss.
     */
    private HashMap<String, WeakReference<byte[]>> cache = new HashMap<>();

    public ThumbnailLoader(ThumbnailSource source, ThumbnailCallback cb) {
        callback = cb;
        this.source = source;
        // The no-argument Handler constructor binds to the current thread's Looper, so the loader
        // must be built on a thread that has one, and callbacks run on that thread.
        handler = new ThumbnailHandler(this);
    }

    /**
     * Each call is independent; rect is in the source image's pixel coordinates. extra comes back
     * to the callback only if it is Serializable or Parcelable; otherwise the callback receives
     * null.
     */
    public void loadThumbnail(final String url, final Rect rect, final Object extra) {
        ThreadPool.executor.submit(new Runnable() {
            @Override
            public void run() {
                InputStream is;
                // There are three cases: live cached bytes are reused, a cleared weak entry is
                // downloaded again, and an unknown URL is downloaded. Both download paths put a
                // fresh entry for the URL.
                if (cache.containsKey(url)) {
                    WeakReference<byte[]> ref = cache.get(url);
                    byte[] data = null;
                    if (ref != null) {
                        data = ref.get();
                    }

                    if (data != null) {
                        is = new ByteArrayInputStream(data);
                        Logger.debug(TAG, "从本地获取了stream");
                    } else {
                        data = null;
                        Logger.debug(TAG, "本地stream缓存失效");
                        URLConnection connection = openConnection(url);
                        if (connection == null) {
                            postError(rect, extra);
                            return;
                        }

                        try {
                            int responseCode = getResponseCode(connection);
                            // Anything but 200 is an error. This includes the 0 that
                            // getResponseCode returns for a connection of neither type.
                            if (responseCode != HttpURLConnection.HTTP_OK) {
                                postError(rect, extra);
                                return;
                            }

                            is = connection.getInputStream();

                            // readFully throws on a read failure, so a partial download is
                            // reported as an error and never cached.
                            data = readFully(is);

                            // The network stream is closed before decoding. Decoding reads from an
                            // in-memory copy, so the fallback below can rewind it.
                            is.close();

                            cache.put(url, new WeakReference<>(data));

                            Logger.debug(TAG, "从网络获取了stream");

                            is = new ByteArrayInputStream(data);
                        } catch (IOException e) {
                            e.printStackTrace();
                            postError(rect, extra);
                            return;
                        }
                    }
                } else {
                    URLConnection connection = openConnection(url);
                    if (connection == null) {
                        postError(rect, extra);
                        return;
                    }

                    try {
                        int responseCode = getResponseCode(connection);
                        if (responseCode != HttpURLConnection.HTTP_OK) {
                            postError(rect, extra);
                            return;
                        }

                        is = connection.getInputStream();

                        byte[] data = readFully(is);

                        is.close();

                        cache.put(url, new WeakReference<>(data));

                        Logger.debug(TAG, "从网络获取了stream");

                        is = new ByteArrayInputStream(data);
                    } catch (IOException e) {
                        e.printStackTrace();
                        postError(rect, extra);
                        return;
                    }
                }

                Bitmap bmp;
                // The region decoder decodes only the requested area. RGB_565 stores 2 bytes per
                // pixel instead of the 4 of ARGB_8888 and drops alpha.
                try {
                    // 加载缩略图到内存
                    BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(is, true);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    bmp = decoder.decodeRegion(rect, options);
                    // Releases the decoder's native resources; the bitmap it already returned
                    // stays usable.
                    decoder.recycle();
                    if (bmp != null) {
                        postBitmap(bmp, rect, extra);
                    } else {
                        postError(rect, extra);
                    }
                } catch (IOException e) {
                    // The region decoder throws IOException for formats it can't handle. reset()
                    // rewinds the byte stream to its start so the whole image can be decoded
                    // instead.
                    e.printStackTrace();
                    Logger.debug(TAG, "获取缩略图异常。。" + e.getMessage());
                    ((ByteArrayInputStream) is).reset();
                    bmp = BitmapFactory.decodeStream(is);
                    Logger.debug(TAG, "获取缩略图异常。。BitmapFactory");
                    if (bmp != null) {
                        // Example: a rect with left 10, top 20, right 110 and bottom 70 gives a
                        // 100x50 copy starting at pixel (10,20). The full image is then recycled.
                        Bitmap cropped = Bitmap.createBitmap(bmp, rect.left, rect.top, rect.width(), rect.height());
                        bmp.recycle();
                        Logger.debug(TAG, "获取缩略图异常。。BitmapFactory.createBitmap");
                        if (cropped == null) {
                            postError(rect, extra);
                        } else {
                            postBitmap(cropped, rect, extra);
                        }
                    } else {
                        postError(rect, extra);
                    }
                } finally {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * what = 1 marks success for dispatchResult. The rect travels in the Bundle so the callback
     * can tell concurrent loads apart. extra is stored only when it is Serializable, which is
     * checked first, or Parcelable.
     */
    private void postBitmap(Bitmap bmp, Rect rect, Object extra) {
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.obj = bmp;
        Bundle b = new Bundle();
        b.putParcelable("rect", rect);
        if (extra instanceof Serializable) {
            b.putSerializable("extra", (Serializable) extra);
        } else if (extra instanceof Parcelable) {
            b.putParcelable("extra", (Parcelable) extra);
        }
        msg.setData(b);
        handler.sendMessage(msg);
    }

    /**
     * Same layout as postBitmap, but with what = 0 and no bitmap.
     */
    private void postError(Rect rect, Object extra) {
        Message msg = handler.obtainMessage();
        msg.what = 0;
        Bundle b = new Bundle();
        b.putParcelable("rect", rect);
        if (extra instanceof Serializable) {
            b.putSerializable("extra", (Serializable) extra);
        } else if (extra instanceof Parcelable) {
            b.putParcelable("extra", (Parcelable) extra);
        }
        msg.setData(b);
        handler.sendMessage(msg);
    }

    public interface ThumbnailCallback {
        void onSuccess(ThumbnailSource src, Rect rect, Bitmap bitmap, Object extra);

        void onError(ThumbnailSource src, Rect rect, int errorCode, String errorMsg, Object extra);
    }

    /**
     * getResponseCode sends the request if needed, so the network round trip and its timeouts
     * happen here.
     */
    private int getResponseCode(URLConnection connection) throws IOException {
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection c = (HttpsURLConnection) connection;
            return c.getResponseCode();
        } else if (connection instanceof HttpURLConnection) {
            HttpURLConnection c = (HttpURLConnection) connection;
            return c.getResponseCode();
        }
        return 0;
    }


    private URLConnection openConnection(String src) {
        URLConnection connection = null;
        if (src.startsWith("https://")) {
            // https请求
            connection = openHttps(src);
        } else if (src.startsWith("http://")) {
            // http请求
            connection = openHttp(src);
        }
        return connection;
    }

    /**
     * Only configures the connection; nothing is sent until the response code is read. Exceptions
     * are swallowed. The result is null if the URL couldn't be parsed or opened, or the partly
     * configured connection if a later step threw.
     */
    private URLConnection openHttp(String address) {
        URLConnection connection = null;
        try {
            URL url = new URL(address);
            connection = url.openConnection();
            if (connection instanceof HttpURLConnection) {
                HttpURLConnection c = (HttpURLConnection) connection;
                c.setRequestMethod("GET");
                c.setConnectTimeout(TIMEOUT_MS);
                c.setReadTimeout(TIMEOUT_MS);
            } else {
                return null;
            }
        } catch (Exception e) {
        }
        return connection;
    }

    /**
     * Follows openHttp for https URLs, returning null when the opened connection is not HTTPS.
     */
    private URLConnection openHttps(String address) {
        URLConnection connection = null;
        try {
            URL url = new URL(address);
            connection = url.openConnection();
            if (connection instanceof HttpsURLConnection) {
                HttpsURLConnection c = (HttpsURLConnection) connection;
                c.setRequestMethod("GET");
                c.setConnectTimeout(TIMEOUT_MS);
                c.setReadTimeout(TIMEOUT_MS);
            } else {
                return null;
            }
        } catch (Exception e) {
        }
        return connection;
    }

    /**
     * Holds the loader weakly so queued messages don't keep it alive; results that arrive after
     * the loader is collected are dropped.
     */
    private static class ThumbnailHandler extends Handler {
        private WeakReference<ThumbnailLoader> owner;

        public ThumbnailHandler(ThumbnailLoader owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            ThumbnailLoader ts = owner.get();
            if (ts != null) {
                ts.dispatchResult(msg);
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Reads the Serializable slot first and the Parcelable slot second, in the same order
     * postBitmap and postError store them.
     */
    private void dispatchResult(Message msg) {
        Bundle b = msg.getData();
        Rect rect = b.getParcelable("rect");
        Object extra = b.getSerializable("extra");
        if (extra == null) {
            extra = b.getParcelable("extra");
        }
        if (msg.what == 1) {
            Bitmap bmp = (Bitmap) msg.obj;
            if (callback != null) {
                callback.onSuccess(source, rect, bmp, extra);
            }
        } else {
            if (callback != null) {
                // Every failure reaches the callback with code 0 and the same message, so callers
                // can't tell causes apart.
                callback.onError(source, rect, 0, "截图失败！", extra);
            }
        }
    }

    /**
     * Reads the stream to its end into a byte array. An IOException is printed and the bytes read
     * so far are returned. The input stream is left open.
     */
    public static byte[] readAll(InputStream is) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return baos.toByteArray();
    }

    /**
     * Unlike readAll, a read failure propagates, so callers never receive a truncated array. The
     * input stream is not closed here.
     */
    private static byte[] readFully(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = is.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        return baos.toByteArray();
    }
}
