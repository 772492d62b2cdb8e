package com.zenlenix.db;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.dao.VersionUpdateDao;

/**
 * Because version_name is unique, inserting a second row with the same versionName under a new id
 * hits the index. What follows depends on the DAO's conflict strategy.
 */
@Entity(tableName = "version_update", indices = @Index(value = "version_name", unique = true))
public class VersionUpdate extends BaseTable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "version_code")
    public String versionCode;
    @ColumnInfo(name = "version_name")
    public String versionName;
    /**
     * A new object starts with an empty string here, not null.
     */
    public String path = "";
    public String title;
    public String desc;
    public boolean forcedUpdate;
    public String status;
    @ColumnInfo(name = "download_url")
    public String downloadUrl;

    @Override
    public long save() {
        VersionUpdateDao dao = getDao(VersionUpdateDao.class);
        VersionUpdate update = dao.load(id);
        if (update == null) {
            dao.insert(this);
        } else {
            dao.update(this);
        }
        return 0;
    }

    @Override
    public String toString() {
        return "VersionUpdate{" +
                "id=" + id +
                ", versionCode='" + versionCode + '\'' +
                ", versionName='" + versionName + '\'' +
                ", path='" + path + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", forcedUpdate=" + forcedUpdate +
                ", status='" + status + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                '}';
    }
}
