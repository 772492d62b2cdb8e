package com.zenlenix.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.dao.SectionDao;

/**
 * 节
 */

@Entity(tableName = "section")
public class Section extends BaseTable {
    /**
     * Columns must match MIGRATION_1_2, and an id of 0 is replaced on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;

    public int courseId;
    public int courseProductId;
    public int lessonId;
    public int sectionId;
    public int dayOfTheWeek;

    public String code;
    public String name;
    public String image;

    @Override
    public long save() {
        SectionDao dao = getDao(SectionDao.class);
        Section bean = dao.load(id);
        if (bean != null) {
            dao.update(this);
        } else {
            dao.insert(this);
        }
        return 0;
    }
}
