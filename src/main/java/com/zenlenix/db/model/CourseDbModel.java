/*
 * Replaces the stored course list with beans from the network. For each course it also stores the
 * metadata as a Level keyed by the course id.
 */
package com.zenlenix.db.model;

import com.zenlenix.db.Course;
import com.zenlenix.db.DbManager;
import com.zenlenix.db.dao.CourseDao;
import com.zenlenix.net.bean.CourseBean;

import java.util.List;

public class CourseDbModel {
    public static Course getCourse(int id) {
        return getDao().load(id);
    }

    public static void save(List<CourseBean> list) {
        // A null list returns before clear, so existing courses stay; an empty list clears them
        // all.
        if (list == null) {
            return;
        }

        clear();

        for (CourseBean bean : list) {
            Course item = new Course();
            item.id = bean.courseId;
            item.courseName = bean.courseName;
            item.courseProductId = bean.courseProductId;
            item.courseProductName = bean.courseProductName;
            item.courseProductType = bean.courseProductType;
            // Any value other than the string 1, including null, stores false.
            item.isPurchase = "1".equals(bean.isPurchase);//1表示已购买
            item.latest = bean.latest;
            item.process = bean.process;
            item.save();
            //保存Level(courseMetadata 内容)
            LevelDbModel.save(bean.courseId, bean.courseMetadata);
        }
    }

    public static void clear() {
        getDao().deleteAll();
    }

    public static CourseDao getDao() {
        return DbManager.getInstance().getDataBase().courseDao();
    }
}
