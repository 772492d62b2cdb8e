/*
 * Room entity for course_tool rows linked by sectionId; it has no save method.
 */
package com.zenlenix.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * 课的内容里看的工具
 */

@Entity(tableName = "course_tool")
public class CourseTool {
    @PrimaryKey
    public int id;

    public int sectionId;

    public String name;
    public String image;
}
