/*
 * Routes calls from the saasCorePlayer native library to one Java Callback: the library loads when
 * this class initializes, native code calls the private static entry points, and each of them
 * fetches the lazily created singleton and hands the call to whichever callback setCallback stored
 * last.
 */
package com.aliyun.player;

public class NativeCallbackHub {

    static {
        System.loadLibrary("saasCorePlayer");
    }

    /**
     * 单例实现
     */
    private NativeCallbackHub() {
    }

    private static NativeCallbackHub instance = null;

    public static NativeCallbackHub getInstance() {
        if (instance == null) {
            synchronized (NativeCallbackHub.class) {
                if (instance == null) {
                    instance = new NativeCallbackHub();
                }
            }
        }
        return instance;
    }

    public interface Callback {
        /**
         * 回调native事件
         */
        void onEvent(String eventInfo, int code);

        /**
         * 获取Native data
         */
        byte[] fetchData(String targetName);
    }

    private Callback callback = null;

    public void setCallback(Callback callback) {
        // Replaces any earlier callback, so only one receiver is active at a time.
        this.callback = callback;
    }

    // Called from the native library
    private static void onNativeEvent(final String eventInfo, final int code) {
        NativeCallbackHub hub = getInstance();
        // With no callback set, the event is dropped.
        if (hub.callback != null) {
            hub.callback.onEvent(eventInfo, code);
        }
    }

    // Called from the native library
    private static byte[] fetchData(final String targetName) {
       NativeCallbackHub hub = getInstance();

       // Native code gets null back when no callback is registered.
       if (hub.callback != null) {
          return hub.callback.fetchData(targetName);
       } else {
          return null;
       }
    }

}
