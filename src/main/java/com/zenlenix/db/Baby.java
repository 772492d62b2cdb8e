/*
 * Room entity for the baby table. save writes the row through BabyDao, updating when a row with
 * the same id already exists and inserting otherwise.
 */
package com.zenlenix.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.dao.BabyDao;

@Entity(tableName = "baby")
public class Baby extends BaseTable {
    @PrimaryKey
    public int id;
    public String name;
    public String gender;
    public String headimg;
    public String birthday;
    public int familyId;
    public String age;
    public long dateCreated;
    public boolean isSelect;
    public boolean isExchangeCourseProduct; // 该宝贝是否存在过兑换课程


    @Override
    public long save() {
        BabyDao dao = getDao(BabyDao.class);
        Baby baby = dao.load(id);
        if (baby != null) {
            dao.update(this);
        } else {
            dao.insert(this);
        }
        return 0;
    }

    @Override
    public String toString() {
        return "Baby{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", gender='" + gender + '\'' +
                ", headimg='" + headimg + '\'' +
                ", birthday='" + birthday + '\'' +
                ", familyId=" + familyId +
                ", age='" + age + '\'' +
                ", dateCreated=" + dateCreated +
                ", isSelect='" + isSelect + '\'' +
                ", isExchangeCourseProduct=" + isExchangeCourseProduct +
                '}';
    }
}
