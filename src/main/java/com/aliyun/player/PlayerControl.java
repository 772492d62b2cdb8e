/*
 * Player contract extended with four setTrack overloads. The compiler picks one by the argument's
 * declared track type, so a null argument needs a cast.
 */
package com.aliyun.player;

import com.aliyun.player.media.AutoTrack;
import com.aliyun.player.media.EncryptedTrack;
import com.aliyun.player.media.LicensedTrack;
import com.aliyun.player.media.UrlTrack;

public interface PlayerControl extends Player {

    void setTrack(AutoTrack track);

    void setTrack(UrlTrack track);

    void setTrack(EncryptedTrack track);

    void setTrack(LicensedTrack track);
}
