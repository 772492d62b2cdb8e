/*
 * Declares the Room operations on the lesson table: insert and update by entity, all rows or one
 * course's rows, single lookups, and deleting all rows.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.Update;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.zenlenix.db.Lesson;

import java.util.List;

@Dao
public interface LessonDao {
    @Insert
    void insert(Lesson lesson);

    @Update
    void update(Lesson lesson);

    @Query("select * from lesson")
    List<Lesson> loadAll();

    @Query("select * from lesson where courseId=:courseId order by id")
    List<Lesson> loadAll(int courseId);

    /**
     * This looks up by the id column. loadByLessonId below matches the separate lessonId column,
     * so the two are not interchangeable.
     */
    @Query("select * from lesson where id=:id")
    Lesson load(long id);

    @Query("select * from lesson where lessonId=:lessonId")
    Lesson loadByLessonId(int lessonId);

    @Query("select * from lesson limit(1)")
    Lesson load();

    @Query("delete from lesson")
    void deleteAll();
}
