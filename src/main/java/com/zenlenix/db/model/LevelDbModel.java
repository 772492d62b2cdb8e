/*
 * Stores one Level per course, using the course id as the Level id.
 */
package com.zenlenix.db.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.Level;
import com.zenlenix.db.dao.LevelDao;
import com.zenlenix.net.bean.CourseMetaData;

public class LevelDbModel {
    public static Level getLevel(int id) {
        return getDao().load(id);
    }

    /**
     * Updates the existing Level for courseId or creates one, so repeated saves overwrite instead
     * of adding rows. bean must be non-null, since its fields are read without a check.
     */
    public static void save(int courseId, CourseMetaData bean) {
        Level item = getDao().load(courseId);
        if (item == null) {
            item = new Level();
            item.id = courseId;
        }
        item.learningContent = bean.learningContent;
        item.guideline = bean.guideline;
        item.learningResult = bean.learningResult;
        item.suitableBaby = bean.suitableBaby;
        item.learningTarget = bean.learningTarget;
        item.level = bean.level;
        item.courseDescription = bean.courseDescription;
        item.save();
    }

    public static void clear() {
        getDao().deleteAll();
    }

    public static LevelDao getDao() {
        return DbManager.getInstance().getDataBase().levelDao();
    }
}
