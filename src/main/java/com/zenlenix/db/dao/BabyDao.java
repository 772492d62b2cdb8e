/*
 * Declares the Room data access operations on the baby table: insert or update one Baby, delete
 * every row, and fetch one row either by id or as whichever row the query returns first.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.Update;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.zenlenix.db.Baby;

@Dao
public interface BabyDao {

    @Insert
    void insert(Baby baby);

    @Update
    void update(Baby baby);

    @Query("delete from baby")
    void deleteAll();

    @Query("select * from baby where id=:id")
    Baby load(int id);

    @Query("select * from baby limit(1)")
    Baby load();
}
