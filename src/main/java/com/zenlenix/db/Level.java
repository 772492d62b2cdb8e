/*
 * Room entity for the level table, whose descriptive text fields are keyed by a manually set int
 * id. save loads by id, then updates or inserts through LevelDao and returns 0.
 */
package com.zenlenix.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.dao.LevelDao;

/**
 * 等级
 */

@Entity(tableName = "level")
public class Level extends BaseTable {
    @PrimaryKey
    public int id;

    public String level;
    public String suitableBaby;
    public String learningContent;
    public String learningTarget;
    public String guideline;
    public String courseDescription;
    public String learningResult;


    @Override
    public long save() {
        LevelDao dao = getDao(LevelDao.class);
        Level bean = dao.load(id);
        if (bean != null) {
            dao.update(this);
        } else {
            dao.insert(this);
        }
        return 0;
    }
}
