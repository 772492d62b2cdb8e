/*
 * Declares the Room operations on the course table: insert or update a Course, delete every row,
 * and read one row by id or whichever row the query returns first.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.Update;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.zenlenix.db.Course;

@Dao
public interface CourseDao {

    @Insert
    void insert(Course course);

    @Update
    void update(Course course);

    @Query("delete from course")
    void deleteAll();

    @Query("select * from course where id=:id")
    Course load(int id);

    @Query("select * from course limit(1)")
    Course load();

}
