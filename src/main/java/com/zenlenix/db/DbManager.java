/*
 * Singleton that builds and holds the Room database file timeqie.db, and defines the migrations
 * from schema version 1 up to VERSION. Callers get the manager, call init once with a Context, and
 * then read getDataBase, which is null until init runs. destroy only drops the singleton, so the
 * next getInstance returns a manager that needs init again.
 */
package com.zenlenix.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

public class DbManager {

    public static final int VERSION = 4;

    private static DbManager mInstance;

    private static final String DB_NAME = "timeqie.db";

    private DbManager() {

    }

    public static DbManager getInstance() {
        if (mInstance == null) {
            synchronized (DbManager.class) {
                if (mInstance == null) {
                    mInstance = new DbManager();
                }
            }
        }
        return mInstance;
    }

    private AppDataBase mDataBase;


    public void init(Context context) {
        // Room chains the registered migrations, so a version 1 database runs 1→2, 2→3 and 3→4 in
        // that order. allowMainThreadQueries lets the entity save methods run on the UI thread,
        // which Room otherwise rejects.
        mDataBase = Room.databaseBuilder(context, AppDataBase.class, DB_NAME)
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .allowMainThreadQueries()
                .build();
    }

    public AppDataBase getDataBase() {
        return mDataBase;
    }

    public static void destroy() {
        mInstance = null;
    }

    public static int getVersion() {
        return VERSION;
    }


    /**
     * Drops and recreates lesson and section, so their rows are lost. The columns must match the
     * entities, because Room checks the resulting schema.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `lesson`");
            database.execSQL("DROP TABLE IF EXISTS `section`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `lesson` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lessonId` INTEGER NOT NULL, `name` TEXT, `code` TEXT, `image` TEXT, `status` TEXT, `introduction` TEXT, `courseId` INTEGER NOT NULL, `contentNum` INTEGER NOT NULL)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `section` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `courseId` INTEGER NOT NULL, `courseProductId` INTEGER NOT NULL, `lessonId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `dayOfTheWeek` INTEGER NOT NULL, `code` TEXT, `name` TEXT, `image` TEXT)");

        }
    };

    /**
     * Recreates music empty. Boolean fields are stored as INTEGER NOT NULL, and isLatest is TEXT
     * because the field is a String.
     */
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `music`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `music` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `courseId` INTEGER NOT NULL, `courseProductId` INTEGER NOT NULL, `courseTermName` TEXT, `musicId` INTEGER NOT NULL, `image` TEXT, `lessonId` INTEGER NOT NULL, `lessonName` TEXT, `name` TEXT, `audio` TEXT, `isLatest` TEXT, `studyNum` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `isPlaying` INTEGER NOT NULL)");
        }
    };

    /**
     * Recreates lesson with isPurchase and isFree. An upgrade from version 1 therefore drops
     * lesson twice and ends with this layout.
     */
    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `lesson`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `lesson` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lessonId` INTEGER NOT NULL, `name` TEXT, `code` TEXT, `image` TEXT, `status` TEXT, `introduction` TEXT, `courseId` INTEGER NOT NULL, `contentNum` INTEGER NOT NULL, `isPurchase` INTEGER NOT NULL, `isFree` INTEGER NOT NULL)");


        }
    };

}
