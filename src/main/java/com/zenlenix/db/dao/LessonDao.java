package com.zenlenix.db.dao;

import android.arch.persistence.room.af;
import android.arch.persistence.room.b_2;
import android.arch.persistence.room.m;
import android.arch.persistence.room.q;

import com.zenlenix.db.Lesson;

import java.util.List;

@b_2
public interface LessonDao {
    @m
    void insert(Lesson lesson);

    @af
    void update(Lesson lesson);

    @q(a = "select * from lesson")
    List<Lesson> loadAll();

    /**
     * Sorted by id, unlike the unfiltered loadAll.
     */
    @q(a = "select * from lesson where courseId=:courseId order by id")
    List<Lesson> loadAll(int courseId);

    /**
     * id is the row key and takes a long. lessonId is a separate column, queried by
     * loadByLessonId.
     */
    @q(a = "select * from lesson where id=:id")
    Lesson load(long id);

    @q(a = "select * from lesson where lessonId=:lessonId")
    Lesson loadByLessonId(int lessonId);

    /**
     * There is no ORDER BY, so the single row returned is not fixed.
     */
    @q(a = "select * from lesson limit(1)")
    Lesson load();

    @q(a = "delete from lesson")
    void deleteAll();
}
