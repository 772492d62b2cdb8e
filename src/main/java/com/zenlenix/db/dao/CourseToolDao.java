package com.zenlenix.db.dao;

import android.arch.persistence.room.af;
import android.arch.persistence.room.b_2;
import android.arch.persistence.room.m;
import android.arch.persistence.room.q;

import com.zenlenix.db.CourseTool;

import java.util.List;

@b_2
public interface CourseToolDao {
    @m
    void insert(CourseTool courseTool);

    @af
    void update(CourseTool courseTool);

    /**
     * There is no ORDER BY, so rows for a section come back in no fixed order.
     */
    @q(a = "select * from course_tool where sectionId=:sectionId")
    List<CourseTool> loadAll(int sectionId);

    /**
     * Without ORDER BY, the row that limit(1) picks is not fixed.
     */
    @q(a = "select * from course_tool limit(1)")
    CourseTool load();

    /**
     * Removes every row, since there is no filter.
     */
    @q(a = "delete from course_tool")
    void deleteAll();
}
