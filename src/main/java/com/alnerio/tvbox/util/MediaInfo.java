/*
 * Serializable holder for one media item's type, title, URL, id, duration, position and status.
 */
package com.alnerio.tvbox.util;

import java.io.Serializable;

public class MediaInfo implements Serializable {

    public int type;
    public String title;
    public String url;
    public int id;
    public int duration;
    public int position;
    public int status;
}
