/*
 * Carries one babyid string, set in the constructor and read through its getter.
 */
package com.alnerio.tvbox.ui.home.event;

public class UserInfoEvent {
    private String babyid;

    public UserInfoEvent(String babyid) {
        this.babyid = babyid;
    }

    public String getBabyid() {
        return babyid;
    }
}
