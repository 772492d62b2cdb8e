package com.zenlenix.db.dao;

import android.arch.persistence.room.af;
import android.arch.persistence.room.b_2;
import android.arch.persistence.room.m;
import android.arch.persistence.room.q;

import com.zenlenix.db.VersionUpdate;

@b_2
public interface VersionUpdateDao {
    @m()
    void insert(VersionUpdate versionUpdate);

    @af()
    void update(VersionUpdate versionUpdate);

    /**
     * path comes first and versionCode second. Both are String, so swapped arguments at a call
     * site still compile but match the wrong rows.
     */
    @q(a = "update version_update set path=:path where version_code=:versionCode")
    void updatePath(String path, String versionCode);

    @q(a="delete from version_update")
    void deleteAll();

    @q(a = "select * from version_update where id=:id")
    VersionUpdate load(long id);

    /**
     * Because versionCode is a String, the argument's type, not its value, decides whether this
     * overload or load(long) runs.
     */
    @q(a = "select * from version_update where version_code=:versionCode limit 1")
    VersionUpdate load(String versionCode);

    @q(a = "select * from version_update where version_name=:versionName limit 1")
    VersionUpdate loadByVersionName(String versionName);
}
