/*
 * Base for entity classes that persist themselves. Each subclass implements save and gets its DAO
 * through getDao, which reads the database from the DbManager singleton. DbManager.init must have
 * run before any save, because getDao calls an accessor on that database.
 */
package com.zenlenix.db;

import com.zenlenix.db.dao.BabyDao;
import com.zenlenix.db.dao.CommonDataDao;
import com.zenlenix.db.dao.CourseDao;
import com.zenlenix.db.dao.LessonDao;
import com.zenlenix.db.dao.LevelDao;
import com.zenlenix.db.dao.MusicDao;
import com.zenlenix.db.dao.SectionDao;
import com.zenlenix.db.dao.UserDao;
import com.zenlenix.db.dao.VersionUpdateDao;

public abstract class BaseTable {
    public abstract long save();

    @SuppressWarnings("unchecked")
    public <DAO> DAO getDao(Class<DAO> daoClass) {
        AppDataBase database = DbManager.getInstance().getDataBase();
        if (daoClass.isAssignableFrom(UserDao.class)) {
            return (DAO) database.userDao();
        }
        if (daoClass.isAssignableFrom(BabyDao.class)) {
            return (DAO) database.babyDao();
        }
        if (daoClass.isAssignableFrom(CommonDataDao.class)) {
            return (DAO) database.commonDataDao();
        }
        if (daoClass.isAssignableFrom(SectionDao.class)) {
            return (DAO) database.sectionDao();
        }
        if (daoClass.isAssignableFrom(LessonDao.class)) {
            return (DAO) database.lessonDao();
        }
        if (daoClass.isAssignableFrom(CourseDao.class)) {
            return (DAO) database.courseDao();
        }
        if (daoClass.isAssignableFrom(LevelDao.class)) {
            return (DAO) database.levelDao();
        }
        if (daoClass.isAssignableFrom(VersionUpdateDao.class)) {
            return (DAO) database.versionDao();
        }
        if (daoClass.isAssignableFrom(MusicDao.class)) {
            return (DAO) database.musicDao();
        }


        throw new IllegalArgumentException("Unknown DAO class: " + daoClass.getName());
    }
}
