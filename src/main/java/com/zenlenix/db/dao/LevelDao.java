/*
 * Declares the Room operations on the level table: insert, update, delete every row, and load
 * either one row with no ordering or the row whose id matches; LevelDao_Impl carries them out.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.Level;

@Dao
public interface LevelDao {
    @Insert()
    void insert(Level level);

    @Update
    void update(Level level);

    @Query("delete from level")
    void deleteAll();

    @Query("select * from level limit(1)")
    Level load();

    @Query("select * from level where id=:courseId")
    Level load(int courseId);
}
