/*
 * Room database definition covering nine entity tables, with one abstract accessor per DAO that
 * Room implements. DbManager builds the single instance, and BaseTable.getDao maps each DAO class
 * to its accessor here.
 */
package com.zenlenix.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.zenlenix.db.dao.BabyDao;
import com.zenlenix.db.dao.CommonDataDao;
import com.zenlenix.db.dao.CourseDao;
import com.zenlenix.db.dao.LessonDao;
import com.zenlenix.db.dao.LevelDao;
import com.zenlenix.db.dao.MusicDao;
import com.zenlenix.db.dao.SectionDao;
import com.zenlenix.db.dao.UserDao;
import com.zenlenix.db.dao.VersionUpdateDao;

/**
 * The schema version comes from DbManager.VERSION, so raising it there needs a matching Migration
 * in DbManager.init. exportSchema false means no schema file is written.
 */
@Database(entities = {User.class, Baby.class, VersionUpdate.class, CommonData.class, Section.class, Lesson.class, Course.class, Level.class, Music.class}, version = DbManager.VERSION, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {
    public abstract UserDao userDao();

    public abstract BabyDao babyDao();

    public abstract VersionUpdateDao versionDao();

    public abstract CommonDataDao commonDataDao();

    public abstract SectionDao sectionDao();

    public abstract LessonDao lessonDao();

    public abstract CourseDao courseDao();

    public abstract LevelDao levelDao();

    public abstract MusicDao musicDao();

}
