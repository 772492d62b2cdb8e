/*
 * Holds the definition codes used as track quality labels by the player view.
 */
package com.alnerio.tvbox.player;

public class Quality {

    public static class Definition{
        public static final String FLUENT = "FD";//流畅
        public static final String STANDARD = "LD";//标清
        public static final String HIGH = "SD";//超清
    }


}
