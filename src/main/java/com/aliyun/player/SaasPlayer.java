/*
 * Binds the shared player base to the JniSaasPlayer native class and adds four track setters.
 * createPlayer builds a JniSaasPlayer from the context alone, and each setter fetches the current
 * native player and forwards its track to it after a type check.
 */
package com.aliyun.player;

import android.content.Context;

import com.aliyun.player.nativeclass.JniSaasPlayer;
import com.aliyun.player.nativeclass.NativePlayerBase;
import com.aliyun.player.media.AutoTrack;
import com.aliyun.player.media.EncryptedTrack;
import com.aliyun.player.media.LicensedTrack;
import com.aliyun.player.media.UrlTrack;

class SaasPlayer extends AbstractPlayer implements TrackPlayer {

    public SaasPlayer(Context context, String configFilePath) {
        super(context, configFilePath);
    }

    @Override
    protected NativePlayerBase createPlayer(Context context, String configFilePath) {
        return new JniSaasPlayer(context);
    }

    @Override
    public void setUrlTrack(UrlTrack urlTrack) {
        NativePlayerBase player = getNativePlayer();
        // instanceof is false for null and for any other NativePlayerBase type, so in those cases
        // the setter does nothing and the track is not stored anywhere.
        if (player instanceof JniSaasPlayer) {
            ((JniSaasPlayer) player).setUrlTrack(urlTrack);
        }
    }

    @Override
    public void setLicensedTrack(LicensedTrack licensedTrack) {
        NativePlayerBase player = getNativePlayer();
        if (player instanceof JniSaasPlayer) {
            ((JniSaasPlayer) player).setLicensedTrack(licensedTrack);
        }
    }

    @Override
    public void setEncryptedTrack(EncryptedTrack encryptedTrack) {
        NativePlayerBase player = getNativePlayer();
        if (player instanceof JniSaasPlayer) {
            ((JniSaasPlayer) player).setEncryptedTrack(encryptedTrack);
        }
    }

    @Override
    public void setAutoTrack(AutoTrack autoTrack) {
        NativePlayerBase player = getNativePlayer();
        if (player instanceof JniSaasPlayer) {
            ((JniSaasPlayer) player).setAutoTrack(autoTrack);
        }
    }
}
