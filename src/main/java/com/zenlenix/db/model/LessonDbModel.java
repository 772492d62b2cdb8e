/*
 * Mirrors the lesson list from the network into the Lesson table and offers lookups by id, by
 * course, and over all rows.
 */
package com.zenlenix.db.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.Lesson;
import com.zenlenix.db.dao.LessonDao;
import com.zenlenix.net.bean.LessonBean;

import java.util.ArrayList;
import java.util.List;

public class LessonDbModel {
    public static Lesson getLesson(int id) {
        return getDao().load(id);
    }

    public static List<Lesson> getAll() {
        return getDao().loadAll();
    }

    public static List<Lesson> loadAll(int courseId) {
        return getDao().loadAll(courseId);
    }

    /**
     * Returns null for a null list without clearing. Otherwise it deletes all lessons, saves each
     * bean in order and returns the created Lesson objects, so an empty list clears the table and
     * returns an empty list.
     */
    public static List<Lesson> save(List<LessonBean> list) {
        if (list == null) {
            return null;
        }

        clear();

        List<Lesson> ret = new ArrayList<>();
        for (LessonBean bean : list) {
            Lesson lesson = new Lesson();
            lesson.lessonId = bean.id;
            lesson.courseId = bean.courseId;
            lesson.code = bean.code;
            lesson.name = bean.name;
            lesson.contentNum = bean.contentNum;
            lesson.image = bean.image;
            lesson.introduction = bean.introduction;
            // Only the string 1 counts as purchased; null or any other value gives false.
            lesson.isPurchase = "1".equals(bean.isPurchase);
            lesson.isFree = bean.isFree();
            lesson.save();
            ret.add(lesson);
        }

        return ret;
    }

    public static void clear() {
        getDao().deleteAll();
    }

    public static LessonDao getDao() {
        return DbManager.getInstance().getDataBase().lessonDao();
    }
}
