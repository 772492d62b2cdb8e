/*
 * Poster record that Android can pass through a Parcel. writeToParcel writes the seven fields, and
 * the Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.zenlenix.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PosterBean implements Parcelable {
    public int id;
    public int goodsId;
    public String image;
    public String status;
    public String deleteStatus;
    public long dateCreated;
    public long lastUpdated;

    public PosterBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other shifts every later value into the wrong field, or fails on a type mismatch.
     */
    protected PosterBean(Parcel in) {
        id = in.readInt();
        goodsId = in.readInt();
        image = in.readString();
        status = in.readString();
        deleteStatus = in.readString();
        dateCreated = in.readLong();
        lastUpdated = in.readLong();
    }

    public static final Creator<PosterBean> CREATOR = new Creator<PosterBean>() {
        @Override
        public PosterBean createFromParcel(Parcel in) {
            return new PosterBean(in);
        }

        @Override
        public PosterBean[] newArray(int size) {
            return new PosterBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(goodsId);
        dest.writeString(image);
        dest.writeString(status);
        dest.writeString(deleteStatus);
        dest.writeLong(dateCreated);
        dest.writeLong(lastUpdated);
    }
}
