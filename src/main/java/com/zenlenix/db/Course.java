/*
 * Room entity for the course table, with a manually set int id. save upserts through CourseDao by
 * loading the id first, then calling update or insert.
 */
package com.zenlenix.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.dao.CourseDao;

/**
 * 课
 */

@Entity(tableName = "course")
public class Course extends BaseTable {

    @PrimaryKey
    public int id;

    public int process;
    public String courseName;
    public String courseProductName;
    public String courseProductType;
    public int courseProductId;
    public boolean isPurchase;
    public boolean latest;

    @Override
    public long save() {
        CourseDao dao = getDao(CourseDao.class);
        Course bean = dao.load(id);
        if (bean != null) {
            dao.update(this);
        } else {
            dao.insert(this);
        }
        return 0;
    }
}
