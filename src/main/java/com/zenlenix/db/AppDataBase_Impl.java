/*
 * Defines the concrete Room database behind AppDataBase, which creates, drops, checks and clears
 * nine app tables and hands out one cached DAO object per table group. Room calls createOpenHelper
 * when the database is built, and the RoomOpenHelper made there runs createAllTables on a fresh
 * file, validateMigration after migrations, and onOpen on each open, which stores the connection
 * and starts change tracking. The table names recur in five places: the CREATE statements, the
 * DROP statements, the validation blocks, the invalidation tracker and clearAllTables. All five
 * must stay in step when a table is added or renamed. The DAO accessors share this object as their
 * lock and each caches its instance in a volatile field.
 */
package com.zenlenix.db;

import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;

import com.zenlenix.db.dao.BabyDao;
import com.zenlenix.db.dao.BabyDao_Impl;
import com.zenlenix.db.dao.CommonDataDao;
import com.zenlenix.db.dao.CommonDataDao_Impl;
import com.zenlenix.db.dao.CourseDao;
import com.zenlenix.db.dao.CourseDao_Impl;
import com.zenlenix.db.dao.LessonDao;
import com.zenlenix.db.dao.LessonDao_Impl;
import com.zenlenix.db.dao.LevelDao;
import com.zenlenix.db.dao.LevelDao_Impl;
import com.zenlenix.db.dao.MusicDao;
import com.zenlenix.db.dao.MusicDao_Impl;
import com.zenlenix.db.dao.SectionDao;
import com.zenlenix.db.dao.SectionDao_Impl;
import com.zenlenix.db.dao.UserDao;
import com.zenlenix.db.dao.UserDao_Impl;
import com.zenlenix.db.dao.VersionUpdateDao;
import com.zenlenix.db.dao.VersionUpdateDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Extends AppDataBase with the schema-specific hooks the Room runtime asks for; the unchecked
 * suppression covers the raw casts of mCallbacks entries to RoomDatabase.Callback.
 */
@SuppressWarnings("unchecked")
public class AppDataBase_Impl extends AppDataBase {
  /**
   * Cached UserDao, null until userDao() first runs; volatile so a thread that skips the lock
   * still sees a fully built instance once another thread has published it.
   */
  private volatile UserDao _userDao;

  /**
   * Cached BabyDao, filled lazily by babyDao().
   */
  private volatile BabyDao _babyDao;

  /**
   * Cached VersionUpdateDao, filled lazily by versionDao().
   */
  private volatile VersionUpdateDao _versionUpdateDao;

  /**
   * Cached CommonDataDao, filled lazily by commonDataDao().
   */
  private volatile CommonDataDao _commonDataDao;

  /**
   * Cached SectionDao, filled lazily by sectionDao().
   */
  private volatile SectionDao _sectionDao;

  /**
   * Cached LessonDao, filled lazily by lessonDao().
   */
  private volatile LessonDao _lessonDao;

  /**
   * Cached CourseDao, filled lazily by courseDao().
   */
  private volatile CourseDao _courseDao;

  /**
   * Cached LevelDao, filled lazily by levelDao().
   */
  private volatile LevelDao _levelDao;

  /**
   * Cached MusicDao, filled lazily by musicDao().
   */
  private volatile MusicDao _musicDao;

  /**
   * Builds the helper Room uses for this database file; the delegate below is where table
   * creation, migration checks and open hooks happen, and the helper only runs them when a
   * connection is actually opened.
   */
  @Override
  protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration configuration) {
    // Schema version 4 is the number Room compares with the version stored in the file to choose
    // between creating, migrating or simply opening. The first hash string passed after the
    // delegate is the same value written into room_master_table in createAllTables; on open
    // RoomOpenHelper reads the stored value and fails if it matches neither that string nor the
    // second one.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // Runs for a brand-new file, or after dropAllTables when the old schema is discarded; every
      // table statement uses IF NOT EXISTS.
      @Override
      public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // user is keyed on an id supplied with the row, with no AUTOINCREMENT, so two rows can
        // never share an id; courseNum is the only INTEGER column here that may hold NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `token` TEXT, `mobile` TEXT, `type` TEXT, `gender` TEXT, `headimg` TEXT, `nickname` TEXT, `realname` TEXT, `username` TEXT, `familyId` INTEGER NOT NULL, `courseNum` INTEGER, `isMainCustomer` TEXT, `registerChannelId` INTEGER NOT NULL, `firstPurchageChannelId` INTEGER NOT NULL, `totalCost` TEXT, `status` TEXT, `dateCreated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // baby is also keyed on a supplied id; familyId, dateCreated and the two is- columns are
        // NOT NULL, so every inserted row must carry values for them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `baby` (`id` INTEGER NOT NULL, `name` TEXT, `gender` TEXT, `headimg` TEXT, `birthday` TEXT, `familyId` INTEGER NOT NULL, `age` TEXT, `dateCreated` INTEGER NOT NULL, `isSelect` INTEGER NOT NULL, `isExchangeCourseProduct` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Here SQLite assigns id; with AUTOINCREMENT an id is never handed out again, even after
        // the row holding it is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `version_update` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version_code` TEXT, `version_name` TEXT, `path` TEXT, `title` TEXT, `desc` TEXT, `forcedUpdate` INTEGER NOT NULL, `status` TEXT, `download_url` TEXT)");
        // Makes version_name unique within version_update: a second row with the same version_name
        // violates this index, while NULL names are exempt because SQLite treats NULLs as distinct
        // in a unique index.
        _db.execSQL("CREATE UNIQUE INDEX `index_version_update_version_name` ON `version_update` (`version_name`)");
        // common_data is keyed on a supplied id; its seven other INTEGER columns are all NOT NULL,
        // while the three TEXT columns may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `common_data` (`id` INTEGER NOT NULL, `babyId` INTEGER NOT NULL, `courseId` INTEGER NOT NULL, `courseProductId` INTEGER NOT NULL, `lessonId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `contentId` INTEGER NOT NULL, `goodsId` INTEGER NOT NULL, `courseProductType` TEXT, `levelName` TEXT, `lessonName` TEXT, PRIMARY KEY(`id`))");
        // section uses a local AUTOINCREMENT id, and sectionId is an ordinary NOT NULL column, so
        // nothing in the schema stops two rows from holding the same sectionId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `section` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `courseId` INTEGER NOT NULL, `courseProductId` INTEGER NOT NULL, `lessonId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `dayOfTheWeek` INTEGER NOT NULL, `code` TEXT, `name` TEXT, `image` TEXT)");
        // Same shape as section: a local AUTOINCREMENT id, with lessonId kept as a plain column
        // that is not unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lesson` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lessonId` INTEGER NOT NULL, `name` TEXT, `code` TEXT, `image` TEXT, `status` TEXT, `introduction` TEXT, `courseId` INTEGER NOT NULL, `contentNum` INTEGER NOT NULL, `isPurchase` INTEGER NOT NULL, `isFree` INTEGER NOT NULL)");
        // course reuses the supplied id as its key; courseProductId is NOT NULL but not unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course` (`id` INTEGER NOT NULL, `courseProductId` INTEGER NOT NULL, `courseProductName` TEXT, `courseName` TEXT, `courseProductType` TEXT, `process` INTEGER NOT NULL, `isPurchase` INTEGER NOT NULL, `latest` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // level has only its key as INTEGER; every other column is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `level` (`id` INTEGER NOT NULL, `learningResult` TEXT, `level` TEXT, `guideline` TEXT, `learningContent` TEXT, `suitableBaby` TEXT, `learningTarget` TEXT, `courseDescription` TEXT, PRIMARY KEY(`id`))");
        // music uses a local AUTOINCREMENT id; musicId, lessonId, studyNum, duration and isPlaying
        // are NOT NULL, whereas isLatest is a nullable TEXT column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `music` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `courseId` INTEGER NOT NULL, `courseProductId` INTEGER NOT NULL, `courseTermName` TEXT, `musicId` INTEGER NOT NULL, `image` TEXT, `lessonId` INTEGER NOT NULL, `lessonName` TEXT, `name` TEXT, `audio` TEXT, `isLatest` TEXT, `studyNum` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `isPlaying` INTEGER NOT NULL)");
        // room_master_table holds the schema hash checked on each open; it is absent from
        // dropAllTables, the invalidation tracker and clearAllTables, so its row outlives all
        // three.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 together with INSERT OR REPLACE keeps exactly one row: writing the hash
        // again replaces that row rather than adding a second.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8739cb07d0f7603b3e1ddaaf8948c712\")");
      }

      // Removes the nine app tables when Room discards the old schema instead of migrating it. The
      // unique index on version_update goes away with its table. Since no table declares a foreign
      // key, the drop order carries no constraint.
      @Override
      public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `baby`");
        _db.execSQL("DROP TABLE IF EXISTS `version_update`");
        _db.execSQL("DROP TABLE IF EXISTS `common_data`");
        _db.execSQL("DROP TABLE IF EXISTS `section`");
        _db.execSQL("DROP TABLE IF EXISTS `lesson`");
        _db.execSQL("DROP TABLE IF EXISTS `course`");
        _db.execSQL("DROP TABLE IF EXISTS `level`");
        _db.execSQL("DROP TABLE IF EXISTS `music`");
      }

      // Called once after createAllTables on a new file; forwards to each registered
      // RoomDatabase.Callback in list order, and mCallbacks is null when none were registered,
      // hence the guard.
      @Override
      protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration step has finished.
      @Override
      public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // The connection is stored first so that the tracker setup and user callbacks that follow
        // already find an open handle on this database.
        mDatabase = _db;
        // Prepares change tracking on this connection for the tables named in
        // createInvalidationTracker, so later writes through the DAOs can notify observers.
        internalInitInvalidationTracker(_db);
        // User onOpen callbacks run last, once the connection and the tracker are both in place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      // Runs after migrations and compares, table by table, the layout this class expects with
      // what TableInfo.read finds in the file. The first mismatch throws, so a migration that
      // drops a column, changes a type, a NOT NULL flag or the key stops the open instead of
      // letting the DAOs run against a different layout.
      @Override
      protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Capacity 17 equals the user column count. Each Column takes the name, the SQLite type,
        // whether it is NOT NULL, and its position in the primary key, where 0 means not part of
        // the key.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsUser = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(17);
        // id is NOT NULL and sits at key position 1, matching PRIMARY KEY(`id`) in the CREATE
        // statement.
        _columnsUser.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUser.put("token", new android.arch.persistence.room.util.TableInfo.Column("token", "TEXT", false, 0));
        _columnsUser.put("mobile", new android.arch.persistence.room.util.TableInfo.Column("mobile", "TEXT", false, 0));
        _columnsUser.put("type", new android.arch.persistence.room.util.TableInfo.Column("type", "TEXT", false, 0));
        _columnsUser.put("gender", new android.arch.persistence.room.util.TableInfo.Column("gender", "TEXT", false, 0));
        _columnsUser.put("headimg", new android.arch.persistence.room.util.TableInfo.Column("headimg", "TEXT", false, 0));
        _columnsUser.put("nickname", new android.arch.persistence.room.util.TableInfo.Column("nickname", "TEXT", false, 0));
        _columnsUser.put("realname", new android.arch.persistence.room.util.TableInfo.Column("realname", "TEXT", false, 0));
        _columnsUser.put("username", new android.arch.persistence.room.util.TableInfo.Column("username", "TEXT", false, 0));
        _columnsUser.put("familyId", new android.arch.persistence.room.util.TableInfo.Column("familyId", "INTEGER", true, 0));
        // courseNum is the only user INTEGER column marked false here, mirroring its CREATE
        // definition; a migration that made it NOT NULL would produce a mismatch and throw.
        _columnsUser.put("courseNum", new android.arch.persistence.room.util.TableInfo.Column("courseNum", "INTEGER", false, 0));
        _columnsUser.put("isMainCustomer", new android.arch.persistence.room.util.TableInfo.Column("isMainCustomer", "TEXT", false, 0));
        _columnsUser.put("registerChannelId", new android.arch.persistence.room.util.TableInfo.Column("registerChannelId", "INTEGER", true, 0));
        _columnsUser.put("firstPurchageChannelId", new android.arch.persistence.room.util.TableInfo.Column("firstPurchageChannelId", "INTEGER", true, 0));
        _columnsUser.put("totalCost", new android.arch.persistence.room.util.TableInfo.Column("totalCost", "TEXT", false, 0));
        _columnsUser.put("status", new android.arch.persistence.room.util.TableInfo.Column("status", "TEXT", false, 0));
        _columnsUser.put("dateCreated", new android.arch.persistence.room.util.TableInfo.Column("dateCreated", "INTEGER", true, 0));
        // Empty sets record that user declares no foreign keys and no indexes.
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysUser = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesUser = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoUser = new android.arch.persistence.room.util.TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        // read inspects the live table in _db, so the check uses the file's actual layout rather
        // than the CREATE text above.
        final android.arch.persistence.room.util.TableInfo _existingUser = android.arch.persistence.room.util.TableInfo.read(_db, "user");
        // Comparison is structural; on failure the message prints both descriptions. For example,
        // if a migration built user without dateCreated, Found lists 16 columns against the 17
        // expected.
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle user(com.zenlenix.db.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // baby expects ten columns; id is the key, and familyId, dateCreated and the two is-
        // columns must be NOT NULL in the migrated table.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsBaby = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(10);
        _columnsBaby.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBaby.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", false, 0));
        _columnsBaby.put("gender", new android.arch.persistence.room.util.TableInfo.Column("gender", "TEXT", false, 0));
        _columnsBaby.put("headimg", new android.arch.persistence.room.util.TableInfo.Column("headimg", "TEXT", false, 0));
        _columnsBaby.put("birthday", new android.arch.persistence.room.util.TableInfo.Column("birthday", "TEXT", false, 0));
        _columnsBaby.put("familyId", new android.arch.persistence.room.util.TableInfo.Column("familyId", "INTEGER", true, 0));
        _columnsBaby.put("age", new android.arch.persistence.room.util.TableInfo.Column("age", "TEXT", false, 0));
        _columnsBaby.put("dateCreated", new android.arch.persistence.room.util.TableInfo.Column("dateCreated", "INTEGER", true, 0));
        _columnsBaby.put("isSelect", new android.arch.persistence.room.util.TableInfo.Column("isSelect", "INTEGER", true, 0));
        _columnsBaby.put("isExchangeCourseProduct", new android.arch.persistence.room.util.TableInfo.Column("isExchangeCourseProduct", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysBaby = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesBaby = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoBaby = new android.arch.persistence.room.util.TableInfo("baby", _columnsBaby, _foreignKeysBaby, _indicesBaby);
        final android.arch.persistence.room.util.TableInfo _existingBaby = android.arch.persistence.room.util.TableInfo.read(_db, "baby");
        if (! _infoBaby.equals(_existingBaby)) {
          throw new IllegalStateException("Migration didn't properly handle baby(com.zenlenix.db.Baby).\n"
                  + " Expected:\n" + _infoBaby + "\n"
                  + " Found:\n" + _existingBaby);
        }
        // version_update expects nine columns plus one index.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsVersionUpdate = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(9);
        // Although the CREATE statement says AUTOINCREMENT, the expected description only records
        // INTEGER, NOT NULL and key position 1 for id.
        _columnsVersionUpdate.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsVersionUpdate.put("version_code", new android.arch.persistence.room.util.TableInfo.Column("version_code", "TEXT", false, 0));
        _columnsVersionUpdate.put("version_name", new android.arch.persistence.room.util.TableInfo.Column("version_name", "TEXT", false, 0));
        _columnsVersionUpdate.put("path", new android.arch.persistence.room.util.TableInfo.Column("path", "TEXT", false, 0));
        _columnsVersionUpdate.put("title", new android.arch.persistence.room.util.TableInfo.Column("title", "TEXT", false, 0));
        _columnsVersionUpdate.put("desc", new android.arch.persistence.room.util.TableInfo.Column("desc", "TEXT", false, 0));
        _columnsVersionUpdate.put("forcedUpdate", new android.arch.persistence.room.util.TableInfo.Column("forcedUpdate", "INTEGER", true, 0));
        _columnsVersionUpdate.put("status", new android.arch.persistence.room.util.TableInfo.Column("status", "TEXT", false, 0));
        _columnsVersionUpdate.put("download_url", new android.arch.persistence.room.util.TableInfo.Column("download_url", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysVersionUpdate = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesVersionUpdate = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(1);
        // The single expected index is index_version_update_version_name with the unique flag set
        // and version_name as its only column, matching the CREATE UNIQUE INDEX statement in name,
        // uniqueness and column list.
        _indicesVersionUpdate.add(new android.arch.persistence.room.util.TableInfo.Index("index_version_update_version_name", true, Arrays.asList("version_name")));
        final android.arch.persistence.room.util.TableInfo _infoVersionUpdate = new android.arch.persistence.room.util.TableInfo("version_update", _columnsVersionUpdate, _foreignKeysVersionUpdate, _indicesVersionUpdate);
        final android.arch.persistence.room.util.TableInfo _existingVersionUpdate = android.arch.persistence.room.util.TableInfo.read(_db, "version_update");
        if (! _infoVersionUpdate.equals(_existingVersionUpdate)) {
          throw new IllegalStateException("Migration didn't properly handle version_update(com.zenlenix.db.VersionUpdate).\n"
                  + " Expected:\n" + _infoVersionUpdate + "\n"
                  + " Found:\n" + _existingVersionUpdate);
        }
        // common_data expects eleven columns: the key, seven NOT NULL INTEGER columns and three
        // nullable TEXT columns.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsCommonData = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(11);
        _columnsCommonData.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCommonData.put("babyId", new android.arch.persistence.room.util.TableInfo.Column("babyId", "INTEGER", true, 0));
        _columnsCommonData.put("courseId", new android.arch.persistence.room.util.TableInfo.Column("courseId", "INTEGER", true, 0));
        _columnsCommonData.put("courseProductId", new android.arch.persistence.room.util.TableInfo.Column("courseProductId", "INTEGER", true, 0));
        _columnsCommonData.put("lessonId", new android.arch.persistence.room.util.TableInfo.Column("lessonId", "INTEGER", true, 0));
        _columnsCommonData.put("sectionId", new android.arch.persistence.room.util.TableInfo.Column("sectionId", "INTEGER", true, 0));
        _columnsCommonData.put("contentId", new android.arch.persistence.room.util.TableInfo.Column("contentId", "INTEGER", true, 0));
        _columnsCommonData.put("goodsId", new android.arch.persistence.room.util.TableInfo.Column("goodsId", "INTEGER", true, 0));
        _columnsCommonData.put("courseProductType", new android.arch.persistence.room.util.TableInfo.Column("courseProductType", "TEXT", false, 0));
        _columnsCommonData.put("levelName", new android.arch.persistence.room.util.TableInfo.Column("levelName", "TEXT", false, 0));
        _columnsCommonData.put("lessonName", new android.arch.persistence.room.util.TableInfo.Column("lessonName", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysCommonData = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesCommonData = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoCommonData = new android.arch.persistence.room.util.TableInfo("common_data", _columnsCommonData, _foreignKeysCommonData, _indicesCommonData);
        final android.arch.persistence.room.util.TableInfo _existingCommonData = android.arch.persistence.room.util.TableInfo.read(_db, "common_data");
        if (! _infoCommonData.equals(_existingCommonData)) {
          throw new IllegalStateException("Migration didn't properly handle common_data(com.zenlenix.db.CommonData).\n"
                  + " Expected:\n" + _infoCommonData + "\n"
                  + " Found:\n" + _existingCommonData);
        }
        // section expects nine columns with id as its sole key column; sectionId is checked only
        // as a NOT NULL INTEGER, not as a key.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsSection = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(9);
        _columnsSection.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSection.put("courseId", new android.arch.persistence.room.util.TableInfo.Column("courseId", "INTEGER", true, 0));
        _columnsSection.put("courseProductId", new android.arch.persistence.room.util.TableInfo.Column("courseProductId", "INTEGER", true, 0));
        _columnsSection.put("lessonId", new android.arch.persistence.room.util.TableInfo.Column("lessonId", "INTEGER", true, 0));
        _columnsSection.put("sectionId", new android.arch.persistence.room.util.TableInfo.Column("sectionId", "INTEGER", true, 0));
        _columnsSection.put("dayOfTheWeek", new android.arch.persistence.room.util.TableInfo.Column("dayOfTheWeek", "INTEGER", true, 0));
        _columnsSection.put("code", new android.arch.persistence.room.util.TableInfo.Column("code", "TEXT", false, 0));
        _columnsSection.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", false, 0));
        _columnsSection.put("image", new android.arch.persistence.room.util.TableInfo.Column("image", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysSection = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesSection = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoSection = new android.arch.persistence.room.util.TableInfo("section", _columnsSection, _foreignKeysSection, _indicesSection);
        final android.arch.persistence.room.util.TableInfo _existingSection = android.arch.persistence.room.util.TableInfo.read(_db, "section");
        if (! _infoSection.equals(_existingSection)) {
          throw new IllegalStateException("Migration didn't properly handle section(com.zenlenix.db.Section).\n"
                  + " Expected:\n" + _infoSection + "\n"
                  + " Found:\n" + _existingSection);
        }
        // lesson expects eleven columns; contentNum, isPurchase and isFree must be NOT NULL
        // INTEGERs alongside lessonId and courseId.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsLesson = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(11);
        _columnsLesson.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLesson.put("lessonId", new android.arch.persistence.room.util.TableInfo.Column("lessonId", "INTEGER", true, 0));
        _columnsLesson.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", false, 0));
        _columnsLesson.put("code", new android.arch.persistence.room.util.TableInfo.Column("code", "TEXT", false, 0));
        _columnsLesson.put("image", new android.arch.persistence.room.util.TableInfo.Column("image", "TEXT", false, 0));
        _columnsLesson.put("status", new android.arch.persistence.room.util.TableInfo.Column("status", "TEXT", false, 0));
        _columnsLesson.put("introduction", new android.arch.persistence.room.util.TableInfo.Column("introduction", "TEXT", false, 0));
        _columnsLesson.put("courseId", new android.arch.persistence.room.util.TableInfo.Column("courseId", "INTEGER", true, 0));
        _columnsLesson.put("contentNum", new android.arch.persistence.room.util.TableInfo.Column("contentNum", "INTEGER", true, 0));
        _columnsLesson.put("isPurchase", new android.arch.persistence.room.util.TableInfo.Column("isPurchase", "INTEGER", true, 0));
        _columnsLesson.put("isFree", new android.arch.persistence.room.util.TableInfo.Column("isFree", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysLesson = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesLesson = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoLesson = new android.arch.persistence.room.util.TableInfo("lesson", _columnsLesson, _foreignKeysLesson, _indicesLesson);
        final android.arch.persistence.room.util.TableInfo _existingLesson = android.arch.persistence.room.util.TableInfo.read(_db, "lesson");
        if (! _infoLesson.equals(_existingLesson)) {
          throw new IllegalStateException("Migration didn't properly handle lesson(com.zenlenix.db.Lesson).\n"
                  + " Expected:\n" + _infoLesson + "\n"
                  + " Found:\n" + _existingLesson);
        }
        // course expects eight columns; process, isPurchase and latest are NOT NULL INTEGERs.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsCourse = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(8);
        _columnsCourse.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCourse.put("courseProductId", new android.arch.persistence.room.util.TableInfo.Column("courseProductId", "INTEGER", true, 0));
        _columnsCourse.put("courseProductName", new android.arch.persistence.room.util.TableInfo.Column("courseProductName", "TEXT", false, 0));
        _columnsCourse.put("courseName", new android.arch.persistence.room.util.TableInfo.Column("courseName", "TEXT", false, 0));
        _columnsCourse.put("courseProductType", new android.arch.persistence.room.util.TableInfo.Column("courseProductType", "TEXT", false, 0));
        _columnsCourse.put("process", new android.arch.persistence.room.util.TableInfo.Column("process", "INTEGER", true, 0));
        _columnsCourse.put("isPurchase", new android.arch.persistence.room.util.TableInfo.Column("isPurchase", "INTEGER", true, 0));
        _columnsCourse.put("latest", new android.arch.persistence.room.util.TableInfo.Column("latest", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysCourse = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesCourse = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoCourse = new android.arch.persistence.room.util.TableInfo("course", _columnsCourse, _foreignKeysCourse, _indicesCourse);
        final android.arch.persistence.room.util.TableInfo _existingCourse = android.arch.persistence.room.util.TableInfo.read(_db, "course");
        if (! _infoCourse.equals(_existingCourse)) {
          throw new IllegalStateException("Migration didn't properly handle course(com.zenlenix.db.Course).\n"
                  + " Expected:\n" + _infoCourse + "\n"
                  + " Found:\n" + _existingCourse);
        }
        // level expects eight columns, seven of them nullable TEXT.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsLevel = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(8);
        _columnsLevel.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLevel.put("learningResult", new android.arch.persistence.room.util.TableInfo.Column("learningResult", "TEXT", false, 0));
        _columnsLevel.put("level", new android.arch.persistence.room.util.TableInfo.Column("level", "TEXT", false, 0));
        _columnsLevel.put("guideline", new android.arch.persistence.room.util.TableInfo.Column("guideline", "TEXT", false, 0));
        _columnsLevel.put("learningContent", new android.arch.persistence.room.util.TableInfo.Column("learningContent", "TEXT", false, 0));
        _columnsLevel.put("suitableBaby", new android.arch.persistence.room.util.TableInfo.Column("suitableBaby", "TEXT", false, 0));
        _columnsLevel.put("learningTarget", new android.arch.persistence.room.util.TableInfo.Column("learningTarget", "TEXT", false, 0));
        _columnsLevel.put("courseDescription", new android.arch.persistence.room.util.TableInfo.Column("courseDescription", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysLevel = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesLevel = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoLevel = new android.arch.persistence.room.util.TableInfo("level", _columnsLevel, _foreignKeysLevel, _indicesLevel);
        final android.arch.persistence.room.util.TableInfo _existingLevel = android.arch.persistence.room.util.TableInfo.read(_db, "level");
        if (! _infoLevel.equals(_existingLevel)) {
          throw new IllegalStateException("Migration didn't properly handle level(com.zenlenix.db.Level).\n"
                  + " Expected:\n" + _infoLevel + "\n"
                  + " Found:\n" + _existingLevel);
        }
        // music is checked last, with fourteen columns; getting past this block without a throw
        // means all nine tables matched.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsMusic = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(14);
        _columnsMusic.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMusic.put("courseId", new android.arch.persistence.room.util.TableInfo.Column("courseId", "INTEGER", true, 0));
        _columnsMusic.put("courseProductId", new android.arch.persistence.room.util.TableInfo.Column("courseProductId", "INTEGER", true, 0));
        _columnsMusic.put("courseTermName", new android.arch.persistence.room.util.TableInfo.Column("courseTermName", "TEXT", false, 0));
        _columnsMusic.put("musicId", new android.arch.persistence.room.util.TableInfo.Column("musicId", "INTEGER", true, 0));
        _columnsMusic.put("image", new android.arch.persistence.room.util.TableInfo.Column("image", "TEXT", false, 0));
        _columnsMusic.put("lessonId", new android.arch.persistence.room.util.TableInfo.Column("lessonId", "INTEGER", true, 0));
        _columnsMusic.put("lessonName", new android.arch.persistence.room.util.TableInfo.Column("lessonName", "TEXT", false, 0));
        _columnsMusic.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", false, 0));
        _columnsMusic.put("audio", new android.arch.persistence.room.util.TableInfo.Column("audio", "TEXT", false, 0));
        _columnsMusic.put("isLatest", new android.arch.persistence.room.util.TableInfo.Column("isLatest", "TEXT", false, 0));
        _columnsMusic.put("studyNum", new android.arch.persistence.room.util.TableInfo.Column("studyNum", "INTEGER", true, 0));
        _columnsMusic.put("duration", new android.arch.persistence.room.util.TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsMusic.put("isPlaying", new android.arch.persistence.room.util.TableInfo.Column("isPlaying", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysMusic = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesMusic = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoMusic = new android.arch.persistence.room.util.TableInfo("music", _columnsMusic, _foreignKeysMusic, _indicesMusic);
        final android.arch.persistence.room.util.TableInfo _existingMusic = android.arch.persistence.room.util.TableInfo.read(_db, "music");
        if (! _infoMusic.equals(_existingMusic)) {
          throw new IllegalStateException("Migration didn't properly handle music(com.zenlenix.db.Music).\n"
                  + " Expected:\n" + _infoMusic + "\n"
                  + " Found:\n" + _existingMusic);
        }
      }
    }, "8739cb07d0f7603b3e1ddaaf8948c712", "4e62002878ac61ffd966a92bc2fa0e5b");
    // Bundles the context and file name from the Room configuration with the open callback, so
    // every create, migrate and open event for that file passes through the delegate above.
    final android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory carried in the configuration decides which SQLite implementation backs the
    // helper; this class supplies only the callback.
    final android.arch.persistence.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The nine names here are the tables whose writes are tracked for observers; room_master_table
   * is left out, and a new table must be added here too for its changes to be tracked.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "user","baby","version_update","common_data","section","lesson","course","level","music");
  }

  /**
   * Empties the nine app tables while keeping their schema and the room_master_table row.
   */
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, so callers must run this off the main thread.
    super.assertNotMainThread();
    // Works on the writable connection directly, because the DELETE, checkpoint and VACUUM
    // statements go straight to SQLite.
    final android.arch.persistence.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine deletes share one transaction: if any of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `baby`");
      _db.execSQL("DELETE FROM `version_update`");
      _db.execSQL("DELETE FROM `common_data`");
      _db.execSQL("DELETE FROM `section`");
      _db.execSQL("DELETE FROM `lesson`");
      _db.execSQL("DELETE FROM `course`");
      _db.execSQL("DELETE FROM `level`");
      _db.execSQL("DELETE FROM `music`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits or rolls back; the checkpoint and VACUUM below run on both paths.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions reach the main file; the
      // returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open; if the caller had begun one, endTransaction ends only the inner level,
      // inTransaction stays true and the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation: the unlocked read serves the common path, and the second null
   * check inside synchronized(this) stops two threads that both saw null from each building one,
   * so every caller gets the same UserDao_Impl bound to this database.
   */
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have stored an instance between
        // the first check and entering this block.
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * Returns the single BabyDao_Impl for this database, built on first use with the same locking as
   * userDao.
   */
  @Override
  public BabyDao babyDao() {
    if (_babyDao != null) {
      return _babyDao;
    } else {
      // Every accessor locks on this same object, so first-time creation of one DAO briefly blocks
      // first-time creation of any other.
      synchronized(this) {
        if(_babyDao == null) {
          _babyDao = new BabyDao_Impl(this);
        }
        return _babyDao;
      }
    }
  }

  /**
   * Named versionDao, yet it caches into _versionUpdateDao and builds a VersionUpdateDao_Impl on
   * first use.
   */
  @Override
  public VersionUpdateDao versionDao() {
    if (_versionUpdateDao != null) {
      return _versionUpdateDao;
    } else {
      synchronized(this) {
        if(_versionUpdateDao == null) {
          _versionUpdateDao = new VersionUpdateDao_Impl(this);
        }
        return _versionUpdateDao;
      }
    }
  }

  /**
   * Returns the single CommonDataDao_Impl, created lazily under the shared lock.
   */
  @Override
  public CommonDataDao commonDataDao() {
    if (_commonDataDao != null) {
      return _commonDataDao;
    } else {
      synchronized(this) {
        if(_commonDataDao == null) {
          _commonDataDao = new CommonDataDao_Impl(this);
        }
        return _commonDataDao;
      }
    }
  }

  /**
   * Returns the single SectionDao_Impl, created lazily under the shared lock.
   */
  @Override
  public SectionDao sectionDao() {
    if (_sectionDao != null) {
      return _sectionDao;
    } else {
      synchronized(this) {
        if(_sectionDao == null) {
          _sectionDao = new SectionDao_Impl(this);
        }
        return _sectionDao;
      }
    }
  }

  /**
   * Returns the single LessonDao_Impl, created lazily under the shared lock.
   */
  @Override
  public LessonDao lessonDao() {
    if (_lessonDao != null) {
      return _lessonDao;
    } else {
      synchronized(this) {
        if(_lessonDao == null) {
          _lessonDao = new LessonDao_Impl(this);
        }
        return _lessonDao;
      }
    }
  }

  /**
   * Returns the single CourseDao_Impl, created lazily under the shared lock.
   */
  @Override
  public CourseDao courseDao() {
    if (_courseDao != null) {
      return _courseDao;
    } else {
      synchronized(this) {
        if(_courseDao == null) {
          _courseDao = new CourseDao_Impl(this);
        }
        return _courseDao;
      }
    }
  }

  /**
   * Returns the single LevelDao_Impl, created lazily under the shared lock.
   */
  @Override
  public LevelDao levelDao() {
    if (_levelDao != null) {
      return _levelDao;
    } else {
      synchronized(this) {
        if(_levelDao == null) {
          _levelDao = new LevelDao_Impl(this);
        }
        return _levelDao;
      }
    }
  }

  /**
   * Returns the single MusicDao_Impl, created lazily under the shared lock; like the others, it
   * passes this database to the DAO constructor.
   */
  @Override
  public MusicDao musicDao() {
    if (_musicDao != null) {
      return _musicDao;
    } else {
      synchronized(this) {
        if(_musicDao == null) {
          _musicDao = new MusicDao_Impl(this);
        }
        return _musicDao;
      }
    }
  }
}
