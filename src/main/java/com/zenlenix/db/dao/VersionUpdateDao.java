/*
 * Declares the Room operations on the version_update table. They insert and update whole rows, set
 * a path by version code, delete every row, and load one row by id, by version code or by version
 * name.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.Update;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.zenlenix.db.VersionUpdate;

@Dao
public interface VersionUpdateDao {
    @Insert()
    void insert(VersionUpdate versionUpdate);

    @Update()
    void update(VersionUpdate versionUpdate);

    /**
     * Sets path on every row whose version_code matches. No row, or several rows, may match.
     */
    @Query("update version_update set path=:path where version_code=:versionCode")
    void updatePath(String path, String versionCode);

    @Query("delete from version_update")
    void deleteAll();

    @Query("select * from version_update where id=:id")
    VersionUpdate load(long id);

    /**
     * LIMIT 1 without ORDER BY, so when several rows share a code SQLite picks which one is
     * returned.
     */
    @Query("select * from version_update where version_code=:versionCode limit 1")
    VersionUpdate load(String versionCode);

    @Query("select * from version_update where version_name=:versionName limit 1")
    VersionUpdate loadByVersionName(String versionName);
}
