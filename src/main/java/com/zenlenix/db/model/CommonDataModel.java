/*
 * Keeps one CommonData record of current selections, read through the DAO's no-argument load. Each
 * update reads that record, or starts a new one when none exists, overwrites only its own fields
 * and saves. Other fields therefore keep their stored values.
 */
package com.zenlenix.db.model;

import com.zenlenix.BaseApplication;
import com.zenlenix.db.CommonData;
import com.zenlenix.db.DbManager;
import com.zenlenix.db.dao.CommonDataDao;

public class CommonDataModel {
    public static CommonData getCommonData() {
        return getDao().load();
    }

    public static void updateBabyId(int babyId) {
        CommonData commonData = getCommonData();
        if (commonData == null) {
            commonData = new CommonData();
        }
        commonData.babyId = babyId;
        commonData.save();

        // Also pushes the id into the application instance, so the in-memory value matches the
        // saved record.
        BaseApplication.instance.setBabyId(babyId);
    }

    public static void updateLesson(int lessonId, String lessonName) {
        CommonData commonData = getCommonData();
        if (commonData == null) {
            commonData = new CommonData();
        }
        commonData.lessonId = lessonId;
        commonData.lessonName = lessonName;
        commonData.save();
    }

    public static void updateCourse(int courseId, int courseProductId, String courseProductType, int goodsId) {
        CommonData commonData = getCommonData();
        if (commonData == null) {
            commonData = new CommonData();
        }
        commonData.courseId = courseId;
        commonData.courseProductId = courseProductId;
        commonData.courseProductType = courseProductType;
        // A goodsId of 0 or less keeps the stored value; the three-argument overload relies on
        // this by passing 0.
        if (goodsId > 0) {
            commonData.goodsId = goodsId;
        }
        commonData.save();
    }

    public static void updateCourse(int courseId, int courseProductId, String courseProductType) {
        updateCourse(courseId, courseProductId, courseProductType, 0);
    }

    /**
     * Unlike updateCourse, this writes goodsId as given, so passing 0 sets it to 0;
     * courseProductType and lessonName are left untouched.
     */
    public static void update(int courseId, int courseProductId, int lessonId, int sectionId,int goodsId) {
        CommonData commonData = getCommonData();
        if (commonData == null) {
            commonData = new CommonData();
        }
        commonData.courseId = courseId;
        commonData.courseProductId = courseProductId;
        commonData.lessonId = lessonId;
        commonData.sectionId = sectionId;
        commonData.goodsId = goodsId;
        commonData.save();
    }

    private static CommonDataDao getDao() {
        return DbManager.getInstance().getDataBase().commonDataDao();
    }
}
