/*
 * Declares the Room operations on the music table. It covers single and list inserts, update, and
 * deletes of the whole table or of one courseId and courseProductId pair. It also loads by id, by
 * courseTermName, by that pair, the whole table, or one row with no ordering.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.Music;

import java.util.List;

@Dao
public interface MusicDao {
    @Insert()
    void insert(Music music);

    @Insert()
    void insert(List<Music> music);

    @Update
    void update(Music music);

    @Query("delete from music")
    void deleteAll();

    /**
     * Removes only rows that match both values; rows with a matching courseId but a different
     * courseProductId stay.
     */
    @Query("delete from music where courseId=:courseId and courseProductId=:courseProductId")
    void deleteAll(int courseId, int courseProductId);

    @Query("select * from music limit(1)")
    Music load();

    @Query("select * from music")
    List<Music> loadAll();

    @Query("select * from music where courseTermName=:courseTermName")
    List<Music> loadAll(String courseTermName);

    /**
     * Returns null when no row has the given id.
     */
    @Query("select * from music where id=:id")
    Music load(long id);

    /**
     * Both conditions must match; Room returns an empty list rather than null when nothing
     * matches.
     */
    @Query("select * from music where courseId=:courseId and courseProductId=:courseProductId")
    List<Music> loadAll(int courseId, int courseProductId);
}
