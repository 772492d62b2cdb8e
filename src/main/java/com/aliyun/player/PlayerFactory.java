/*
 * Creates the three player kinds and configures hardware decoding for the native layer. The static
 * initializer builds a one-entry device list and applies it for H.264, so the blacklist rule runs
 * once, when the class is initialized. Each create method has a variant taking a trace id, and the
 * plain variant passes null. The version and log callback calls go straight to NativePlayerBase.
 */
package com.aliyun.player;

import android.content.Context;
import android.os.Build;

import com.aliyun.player.nativeclass.NativePlayerBase;

import java.util.ArrayList;
import java.util.List;

public class PlayerFactory {
    /**
     * Models whose hardware H.264 decoding is turned off; filled only by addBlacklistedDevices.
     */
    private static List<DecodeDevice> decodeBlacklist = new ArrayList<>();

    static {
        addBlacklistedDevices();
        applyHwDecodeList(DecodeType.HW_Decode_H264, decodeBlacklist);
    }

    private static void addBlacklistedDevices() {
        DecodeDevice k320 = new DecodeDevice();
        k320.model = "Lenovo K320t";
        decodeBlacklist.add(k320);
    }

    public static PlayerControl createPlayer(Context context) {
        return createPlayerWithId(context, null);
    }

    public static PlayerControl createPlayerWithId(Context context, String traceId) {
        return new SaasPlayer(context, traceId);
    }

    public static VodPlayer createVodPlayer(Context context) {
        return createVodPlayerWithId(context, null);
    }

    public static VodPlayer createVodPlayerWithId(Context context, String traceId) {
        return new VodPlayerImpl(context, traceId);
    }

    public static SeekablePlayer createLivePlayer(Context context) {
        return createLivePlayerWithId(context, null);
    }

    public static SeekablePlayer createLivePlayerWithId(Context context, String traceId) {
        return new SeekablePlayerImpl(context, traceId);
    }

    public static String getSdkVersion() {
        return NativePlayerBase.getSdkVersion();
    }

    /**
     * 硬解设置。
     *
     * @param decodeType 解码类型
     * @param deviceConfig 设备信息
     */
    public static void applyHwDecode(DecodeType decodeType, DecodeDevice deviceConfig) {
        if (deviceConfig == null) {
            return;
        }

        if (decodeType == null) {
            return;
        }

        // On API levels below 18 the model is ignored and hardware decoding is blacklisted
        // outright. From 18 on, only an exact, case-sensitive model match does it. Example: a
        // device reporting Lenovo K320t on API 21 is blacklisted, another model on API 21 is not,
        // and any device on API 16 is.
        int apiLevel = Build.VERSION.SDK_INT;
        String deviceModel = Build.MODEL;
        if (decodeType == DecodeType.HW_Decode_H264) {
            if (apiLevel < 18) {
                // The enum's ordinal is the value sent to the native layer, so reordering
                // DecodeType constants changes what is blacklisted.
                NativePlayerBase.blacklistHwDecode(decodeType.ordinal());
            } else {
                if (deviceModel.equals(deviceConfig.model)) {
                    NativePlayerBase.blacklistHwDecode(decodeType.ordinal());
                }
            }
        }
    }

    /**
     * 硬解设置。
     *
     * @param decodeType 解码类型
     * @param decodeDevices 设备信息列表
     */
    public static void applyHwDecodeList(DecodeType decodeType, List<DecodeDevice> decodeDevices) {
        // Each entry is applied on its own, so an empty list changes nothing, even on API levels
        // below 18.
        if (decodeDevices == null) {
            return;
        }
        for (DecodeDevice device : decodeDevices) {
            applyHwDecode(decodeType, device);
        }
    }

    public static void setLogCallback(Player.StringResolver resolver) {
        NativePlayerBase.setLogCallback(resolver);
    }

    /**
     * 设备型号信息。
     */
    public static class DecodeDevice {
        /**
         * Compared with Build.MODEL through equals, so a null model never matches.
         */
        public String model;
    }

    /**
     * 硬件解码类型定义。
     */
    public enum DecodeType {
        HW_Decode_H264,
    }

}
