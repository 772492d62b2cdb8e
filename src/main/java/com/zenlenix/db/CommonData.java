/*
 * Room entity for common_data, holding ids and names for the current course, level, baby and
 * content. save loads by id, then updates or inserts through CommonDataDao.
 */
package com.zenlenix.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.dao.CommonDataDao;

@Entity(tableName = "common_data")
public class CommonData extends BaseTable {
    @PrimaryKey
    public int id;

    // 课数据
    public String courseProductType;
    public String lessonName;

    // 等级数据
    public String levelName;

    // 宝贝数据
    public int babyId;

    public int courseId;
    public int sectionId;
    public int courseProductId;
    public int lessonId;

    // 课内容数据
    public int goodsId;
    public int contentId;

    @Override
    public long save() {
        CommonDataDao dao = getDao(CommonDataDao.class);
        CommonData data = dao.load(id);
        if (data != null) {
            dao.update(this);
        } else {
            dao.insert(this);
        }
        return 0;
    }

}
