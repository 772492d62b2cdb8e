package com.alnerio.tvbox.data.response;

import java.io.Serializable;

/**
 * The signed-in account as the server returns it at login and from userInfo, with the baby
 * now selected. Saved whole by UserInfoManager; the token identifies the account on every call.
 */
public class UserObj implements Serializable {

    private String token;
    private String nickname;
    private String babyid;
    private String babyname;
    private String babyheadimg;

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getBabyid() {
        return babyid;
    }

    public void setBabyid(String babyid) {
        this.babyid = babyid;
    }

    public String getBabyname() {
        return babyname;
    }

    public void setBabyname(String babyname) {
        this.babyname = babyname;
    }

    public String getBabyheadimg() {
        return babyheadimg;
    }

    public void setBabyheadimg(String babyheadimg) {
        this.babyheadimg = babyheadimg;
    }
}
