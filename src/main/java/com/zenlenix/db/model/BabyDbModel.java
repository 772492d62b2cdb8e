/*
 * Static helpers that turn BabyInfoRes network beans into Baby rows and read them back, getting
 * the BabyDao from DbManager's database on every call. save and saveList delete all stored babies
 * before writing. updateBabyInfo only edits a baby that is already stored.
 */
package com.zenlenix.db.model;

import com.zenlenix.db.Baby;
import com.zenlenix.db.DbManager;
import com.zenlenix.db.dao.BabyDao;
import com.zenlenix.net.bean.BabyInfoRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BabyDbModel {
    public static Baby getBaby(int id) {
        return getDao().load(id);
    }

    public static Baby getBaby() {
        return getDao().load();
    }

    /**
     * Replaces all stored babies with this one and returns the Baby built from it.
     */
    public static Baby save(@NotNull BabyInfoRes babyInfo) {
        clear();
        return saveBaby(babyInfo);
    }

    /**
     * Copies every bean field, using babyId as the row id, then passes the object to Baby.save.
     */
    private static Baby saveBaby(BabyInfoRes babyInfo) {
        Baby baby = new Baby();
        baby.id = babyInfo.babyId;
        baby.dateCreated = babyInfo.dateCreated;
        baby.familyId = babyInfo.familyId;
        baby.gender = babyInfo.gender;
        baby.headimg = babyInfo.headimg;
        baby.age = babyInfo.age;
        baby.birthday = babyInfo.birthday;
        baby.isExchangeCourseProduct = babyInfo.isExchangeCourseProduct;
        baby.isSelect = babyInfo.isSelect;
        baby.name = babyInfo.name;
        baby.save();
        return baby;
    }

    /**
     * Expects a non-null list; an empty list just clears the table.
     */
    public static void saveList(List<BabyInfoRes> list) {
        clear();
        for (BabyInfoRes babyInfo : list) {
            saveBaby(babyInfo);
        }
    }

    public static void clear() {
        getDao().deleteAll();
    }

    public static BabyDao getDao() {
        return DbManager.getInstance().getDataBase().babyDao();
    }

    /**
     * Does nothing when no baby has res.babyId; otherwise it overwrites every field except id.
     */
    public static void updateBabyInfo(BabyInfoRes res) {
        Baby baby = getBaby(res.babyId);
        if (baby == null) {
            return;
        }
        baby.dateCreated = res.dateCreated;
        baby.familyId = res.familyId;
        baby.gender = res.gender;
        baby.headimg = res.headimg;
        baby.age = res.age;
        baby.birthday = res.birthday;
        baby.isExchangeCourseProduct = res.isExchangeCourseProduct;
        baby.isSelect = res.isSelect;
        baby.name = res.name;
        baby.save();
    }
}
