/*
 * Declares the Room operations on the course_tool table: insert and update by entity, a list by
 * section, one arbitrary row, and deleting all rows.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.Update;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.zenlenix.db.CourseTool;

import java.util.List;

@Dao
public interface CourseToolDao {
    @Insert
    void insert(CourseTool courseTool);

    @Update
    void update(CourseTool courseTool);

    /**
     * :sectionId binds the method parameter of the same name, and no match gives an empty list.
     */
    @Query("select * from course_tool where sectionId=:sectionId")
    List<CourseTool> loadAll(int sectionId);

    /**
     * There is no ORDER BY, so which row comes back is not defined.
     */
    @Query("select * from course_tool limit(1)")
    CourseTool load();

    @Query("delete from course_tool")
    void deleteAll();
}
