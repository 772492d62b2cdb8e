/*
 * Room entity for the music table that also implements Parcelable, so a Music can be passed
 * between Android components. writeToParcel and the Parcel constructor write and read the same
 * fourteen fields in the same order, and CREATOR routes unmarshalling to that constructor. Unlike
 * most tables here, it does not extend BaseTable and has no save method.
 */
package com.zenlenix.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

@Entity(tableName = "music")
public class Music implements Parcelable {
    @PrimaryKey(autoGenerate = true)
    public long id;

    public int courseId;
    public int courseProductId;

    public String courseTermName;
    public int musicId;
    public String image;
    public int lessonId;
    public String lessonName;
    public String name;

    public String audio;
    public String isLatest;
    public int studyNum;
    public long duration;
    public boolean isPlaying;


    /**
     * Room builds rows through this constructor and then fills the public fields.
     */
    public Music() {
    }

    /**
     * Reads fields in write order. A Parcel carries no field names, so reordering either side
     * shifts every later value.
     */
    public Music(Parcel in) {
        id = in.readLong();
        courseId = in.readInt();
        courseProductId = in.readInt();
        courseTermName = in.readString();
        musicId = in.readInt();
        // 顺序需与writeToParcel一致
        image = in.readString();
        lessonId = in.readInt();
        lessonName = in.readString();
        name = in.readString();
        audio = in.readString();
        isLatest = in.readString();
        studyNum = in.readInt();
        duration = in.readLong();
        // The boolean travels as one byte: 1 for true, 0 for false.
        isPlaying = in.readByte() != 0;
    }

    public static final Creator<Music> CREATOR = new Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel in) {
            return new Music(in);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(courseId);
        dest.writeInt(courseProductId);
        dest.writeString(courseTermName);
        dest.writeInt(musicId);
        dest.writeString(image);
        dest.writeInt(lessonId);
        dest.writeString(lessonName);
        dest.writeString(name);
        dest.writeString(audio);
        dest.writeString(isLatest);
        dest.writeInt(studyNum);
        dest.writeLong(duration);
        dest.writeByte((byte) (isPlaying ? 1 : 0));
    }

    @Override
    public String toString() {
        return "Music{" +
                "id=" + id +
                ", courseId=" + courseId +
                ", courseProductId=" + courseProductId +
                ", courseTermName='" + courseTermName + '\'' +
                ", musicId=" + musicId +
                ", image='" + image + '\'' +
                ", lessonId=" + lessonId +
                ", lessonName='" + lessonName + '\'' +
                ", name='" + name + '\'' +
                ", audio='" + audio + '\'' +
                ", isLatest='" + isLatest + '\'' +
                ", studyNum=" + studyNum +
                ", duration=" + duration +
                ", isPlaying=" + isPlaying +
                '}';
    }
}
