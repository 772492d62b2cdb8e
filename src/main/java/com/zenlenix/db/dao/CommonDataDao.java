/*
 * Declares the Room operations on the common_data table, in the same shape as the baby DAO:
 * insert, update, clear all rows, and load one CommonData by id or the first row returned.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.Update;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.zenlenix.db.CommonData;

@Dao
public interface CommonDataDao {

    @Insert
    void insert(CommonData baby);

    @Update
    void update(CommonData baby);

    @Query("delete from common_data")
    void deleteAll();

    @Query("select * from common_data where id=:id")
    CommonData load(int id);

    @Query("select * from common_data limit(1)")
    CommonData load();
}
