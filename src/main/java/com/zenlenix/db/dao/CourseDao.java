package com.zenlenix.db.dao;

import android.arch.persistence.room.af;
import android.arch.persistence.room.b_2;
import android.arch.persistence.room.m;
import android.arch.persistence.room.q;

import com.zenlenix.db.Course;

@b_2
public interface CourseDao {

    @m
    void insert(Course course);

    @af
    void update(Course course);

    @q(a = "delete from course")
    void deleteAll();

    @q(a = "select * from course where id=:id")
    Course load(int id);

    /**
     * No ORDER BY, so with several course rows the one limit(1) returns is not fixed.
     */
    @q(a = "select * from course limit(1)")
    Course load();

}
