/*
 * Declares the reads and writes for the section table: insert, update, clear all, read one row,
 * read all, and read by id.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.Update;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.zenlenix.db.Section;

import java.util.List;

@Dao
public interface SectionDao {

    @Insert
    void insert(Section section);

    @Update
    void update(Section section);

    @Query("delete from section")
    void deleteAll();

    @Query("select * from section limit(1)")
    Section load();

    @Query("select * from section")
    List<Section> loadAll();

    /**
     * Yields null when no row has the given id.
     */
    @Query("select * from section where id=:id")
    Section load(long id);
}
