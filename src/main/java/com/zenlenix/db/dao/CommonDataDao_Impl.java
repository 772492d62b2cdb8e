/*
 * Implements CommonDataDao on a RoomDatabase using SQL against the common_data table. The
 * constructor prepares insert and update adapters and a shared delete statement. The write methods
 * run these inside a transaction that commits only if no exception is thrown. The load methods run
 * a pooled RoomSQLiteQuery and build a CommonData from the first cursor row, or return null when
 * there is none. They close the cursor and release the query in finally. Every path handles eleven
 * columns: eight integer ids followed by three nullable strings.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.zenlenix.db.CommonData;

public class CommonDataDao_Impl implements CommonDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCommonData;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCommonData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CommonDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommonData = new EntityInsertionAdapter<CommonData>(__db) {
      @Override
      public String createQuery() {
        // Eleven columns and eleven placeholders in matching order; OR ABORT makes a constraint
        // conflict throw, so insert fails without committing.
        return "INSERT OR ABORT INTO `common_data`(`id`,`babyId`,`courseId`,`courseProductId`,`lessonId`,`sectionId`,`contentId`,`goodsId`,`courseProductType`,`levelName`,`lessonName`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, CommonData value) {
        // The eight id values, positions 1 to 8, go to bindLong directly without a null check,
        // while only the strings below can be written as NULL.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.babyId);
        stmt.bindLong(3, value.courseId);
        stmt.bindLong(4, value.courseProductId);
        stmt.bindLong(5, value.lessonId);
        stmt.bindLong(6, value.sectionId);
        stmt.bindLong(7, value.contentId);
        stmt.bindLong(8, value.goodsId);
        // Each of the three string fields becomes SQL NULL when null, at position 9, 10 or 11
        // respectively, and is otherwise bound as text.
        if (value.courseProductType == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.courseProductType);
        }
        if (value.levelName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.levelName);
        }
        if (value.lessonName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.lessonName);
        }
      }
    };
    this.__updateAdapterOfCommonData = new EntityDeletionOrUpdateAdapter<CommonData>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders: 1 to 11 set every column, and 12 is the WHERE id. Both 1 and 12
        // come from value.id, so a CommonData with id 3 overwrites the row with id 3 in place and
        // never moves it to a new key.
        return "UPDATE OR ABORT `common_data` SET `id` = ?,`babyId` = ?,`courseId` = ?,`courseProductId` = ?,`lessonId` = ?,`sectionId` = ?,`contentId` = ?,`goodsId` = ?,`courseProductType` = ?,`levelName` = ?,`lessonName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, CommonData value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.babyId);
        stmt.bindLong(3, value.courseId);
        stmt.bindLong(4, value.courseProductId);
        stmt.bindLong(5, value.lessonId);
        stmt.bindLong(6, value.sectionId);
        stmt.bindLong(7, value.contentId);
        stmt.bindLong(8, value.goodsId);
        if (value.courseProductType == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.courseProductType);
        }
        if (value.levelName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.levelName);
        }
        if (value.lessonName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.lessonName);
        }
        // Binds the WHERE placeholder; leaving it out would compare id with NULL and update no
        // row.
        stmt.bindLong(12, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from common_data";
      }
    };
  }

  @Override
  public void insert(final CommonData baby) {
    // begin, setTransactionSuccessful and endTransaction in finally form the commit-or-roll-back
    // frame; an exception from the adapter skips the success mark, so nothing is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommonData.insert(baby);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CommonData baby) {
    __db.beginTransaction();
    try {
      // handle executes the bound UPDATE; when no row has that id it affects zero rows and raises
      // nothing.
      __updateAdapterOfCommonData.handle(baby);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquiring the shared delete statement before the transaction and releasing it after
    // endTransaction hands it back on both success and failure.
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public CommonData load(final int id) {
    final String _sql = "select * from common_data where id=?";
    // The pooled query is sized for one argument, and the id goes into position 1; release in
    // finally returns it to the pool once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Looking up all eleven column indexes by name first means a missing column throws here,
      // before any CommonData is built, and the cursor is still closed.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBabyId = _cursor.getColumnIndexOrThrow("babyId");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfCourseProductId = _cursor.getColumnIndexOrThrow("courseProductId");
      final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("sectionId");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("contentId");
      final int _cursorIndexOfGoodsId = _cursor.getColumnIndexOrThrow("goodsId");
      final int _cursorIndexOfCourseProductType = _cursor.getColumnIndexOrThrow("courseProductType");
      final int _cursorIndexOfLevelName = _cursor.getColumnIndexOrThrow("levelName");
      final int _cursorIndexOfLessonName = _cursor.getColumnIndexOrThrow("lessonName");
      final CommonData _result;
      // Only the first row is mapped; if no row matches the id, the method returns null rather
      // than an empty object.
      if(_cursor.moveToFirst()) {
        _result = new CommonData();
        // getInt returns 0 for a NULL column, so a stored NULL id reads back as 0, whereas the
        // string columns below come back as null.
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.babyId = _cursor.getInt(_cursorIndexOfBabyId);
        _result.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _result.courseProductId = _cursor.getInt(_cursorIndexOfCourseProductId);
        _result.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _result.sectionId = _cursor.getInt(_cursorIndexOfSectionId);
        _result.contentId = _cursor.getInt(_cursorIndexOfContentId);
        _result.goodsId = _cursor.getInt(_cursorIndexOfGoodsId);
        _result.courseProductType = _cursor.getString(_cursorIndexOfCourseProductType);
        _result.levelName = _cursor.getString(_cursorIndexOfLevelName);
        _result.lessonName = _cursor.getString(_cursorIndexOfLessonName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CommonData load() {
    // limit(1) without ORDER BY returns whichever row SQLite reaches first, so with several rows
    // stored, which CommonData comes back is not fixed.
    final String _sql = "select * from common_data limit(1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBabyId = _cursor.getColumnIndexOrThrow("babyId");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfCourseProductId = _cursor.getColumnIndexOrThrow("courseProductId");
      final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("sectionId");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("contentId");
      final int _cursorIndexOfGoodsId = _cursor.getColumnIndexOrThrow("goodsId");
      final int _cursorIndexOfCourseProductType = _cursor.getColumnIndexOrThrow("courseProductType");
      final int _cursorIndexOfLevelName = _cursor.getColumnIndexOrThrow("levelName");
      final int _cursorIndexOfLessonName = _cursor.getColumnIndexOrThrow("lessonName");
      final CommonData _result;
      // An empty common_data table makes moveToFirst false and yields null; otherwise the fields
      // are copied as in load(int).
      if(_cursor.moveToFirst()) {
        _result = new CommonData();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.babyId = _cursor.getInt(_cursorIndexOfBabyId);
        _result.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _result.courseProductId = _cursor.getInt(_cursorIndexOfCourseProductId);
        _result.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _result.sectionId = _cursor.getInt(_cursorIndexOfSectionId);
        _result.contentId = _cursor.getInt(_cursorIndexOfContentId);
        _result.goodsId = _cursor.getInt(_cursorIndexOfGoodsId);
        _result.courseProductType = _cursor.getString(_cursorIndexOfCourseProductType);
        _result.levelName = _cursor.getString(_cursorIndexOfLevelName);
        _result.lessonName = _cursor.getString(_cursorIndexOfLessonName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
