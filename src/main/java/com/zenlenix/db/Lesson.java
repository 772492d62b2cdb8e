package com.zenlenix.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.dao.LessonDao;

/**
 * 课
 */

@Entity(tableName = "lesson")
public class Lesson extends BaseTable {
    /**
     * With autoGenerate, Room treats 0 as unset and assigns an id on insert. The column layout
     * must match MIGRATION_3_4.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;

    public int lessonId;

    public String name;
    public String code;
    public String image;
    public String status;
    public String introduction;

    public int courseId;
    public int contentNum;
    public boolean isPurchase; // 是否购买
    public boolean isFree; // 是否免费

    @Override
    public long save() {
        LessonDao dao = getDao(LessonDao.class);
        Lesson bean = dao.load(id);
        if (bean != null) {
            dao.update(this);
        } else {
            dao.insert(this);
        }
        return 0;
    }
}
