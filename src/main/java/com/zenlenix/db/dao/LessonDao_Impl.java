/*
 * Reads and writes rows of the lesson table on the shared RoomDatabase. The constructor prepares
 * an insert adapter, an update adapter and a shared delete statement, and the write methods run
 * them inside a transaction on __db. Each read method binds its arguments to a pooled query,
 * resolves column positions by name, and copies rows from the Cursor into new Lesson objects. The
 * single-row loads return null when nothing matches, and the loadAll methods return a possibly
 * empty list. Every read closes its cursor and releases its query in a finally block.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.zenlenix.db.Lesson;

import java.util.ArrayList;
import java.util.List;

public class LessonDao_Impl implements LessonDao {
  /**
   * Every statement and query in this class runs against this database.
   */
  private final RoomDatabase __db;

  /**
   * Binds a Lesson to the eleven insert parameters; see the nullif rule in its query.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLesson;

  /**
   * Binds a Lesson to the eleven SET parameters plus the WHERE key.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLesson;

  /**
   * Shared by every deleteAll call and handed out through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LessonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLesson = new EntityInsertionAdapter<Lesson>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, and a non-zero id is stored as given. For
        // example, a new Lesson with id 0 is inserted with a NULL id, and what the column then
        // holds depends on the table definition, while id 42 is inserted as 42. A row that breaks
        // a table constraint aborts the statement and throws.
        return "INSERT OR ABORT INTO `lesson`(`id`,`lessonId`,`name`,`code`,`image`,`status`,`introduction`,`courseId`,`contentNum`,`isPurchase`,`isFree`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Lesson value) {
        // Positions 1 to 11 must match the column list order in the query above.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.lessonId);
        // Each null string field is written as SQL NULL and reads back as null.
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.code == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.code);
        }
        if (value.image == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.image);
        }
        if (value.status == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.status);
        }
        if (value.introduction == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.introduction);
        }
        // courseId and contentNum are plain ints, so no null handling is needed.
        stmt.bindLong(8, value.courseId);
        stmt.bindLong(9, value.contentNum);
        final int _tmp;
        // The booleans are stored as 1 or 0, and the read methods turn any non-zero value back
        // into true.
        _tmp = value.isPurchase ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFree ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
      }
    };
    this.__updateAdapterOfLesson = new EntityDeletionOrUpdateAdapter<Lesson>(__db) {
      @Override
      public String createQuery() {
        // The WHERE id is the row's current key, so the id column is set to the same value it
        // already has.
        return "UPDATE OR ABORT `lesson` SET `id` = ?,`lessonId` = ?,`name` = ?,`code` = ?,`image` = ?,`status` = ?,`introduction` = ?,`courseId` = ?,`contentNum` = ?,`isPurchase` = ?,`isFree` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Lesson value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.lessonId);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.code == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.code);
        }
        if (value.image == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.image);
        }
        if (value.status == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.status);
        }
        if (value.introduction == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.introduction);
        }
        stmt.bindLong(8, value.courseId);
        stmt.bindLong(9, value.contentNum);
        final int _tmp;
        _tmp = value.isPurchase ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFree ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        // Parameter 12 repeats the id from parameter 1. A Lesson whose id matches no row updates
        // nothing and raises no error.
        stmt.bindLong(12, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from lesson";
        return _query;
      }
    };
  }

  @Override
  public void insert(Lesson lesson) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls back. A
    // lesson inserted alone is therefore either fully written or not written at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLesson.insert(lesson);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Lesson lesson) {
    __db.beginTransaction();
    try {
      // The changed-row count returned by handle is ignored, so updating a lesson that does not
      // exist fails silently.
      __updateAdapterOfLesson.handle(lesson);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in the finally block after
    // endTransaction, so it is returned even when the delete throws.
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Every row is removed, and the count of deleted rows is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Lesson load() {
    // There is no ORDER BY, so which row the limit keeps is up to SQLite, and an empty table gives
    // null.
    final String _sql = "select * from lesson limit(1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Positions are resolved by name once per query, so the select * column order does not
      // matter, and a missing column throws here.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfIntroduction = _cursor.getColumnIndexOrThrow("introduction");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfContentNum = _cursor.getColumnIndexOrThrow("contentNum");
      final int _cursorIndexOfIsPurchase = _cursor.getColumnIndexOrThrow("isPurchase");
      final int _cursorIndexOfIsFree = _cursor.getColumnIndexOrThrow("isFree");
      final Lesson _result;
      // Only the first row is read, and when there is no row the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new Lesson();
        // id is read as a long, matching load(long), whereas courseId and lessonId are read as
        // ints.
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.code = _cursor.getString(_cursorIndexOfCode);
        _result.image = _cursor.getString(_cursorIndexOfImage);
        _result.status = _cursor.getString(_cursorIndexOfStatus);
        _result.introduction = _cursor.getString(_cursorIndexOfIntroduction);
        _result.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _result.contentNum = _cursor.getInt(_cursorIndexOfContentNum);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPurchase);
        // For example, a stored 0 gives false, and 1 or any other non-zero value gives true.
        _result.isPurchase = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFree);
        _result.isFree = _tmp_1 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path. The query must not be
      // used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Lesson> loadAll() {
    // No ORDER BY, so the list order is whatever SQLite returns.
    final String _sql = "select * from lesson";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfIntroduction = _cursor.getColumnIndexOrThrow("introduction");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfContentNum = _cursor.getColumnIndexOrThrow("contentNum");
      final int _cursorIndexOfIsPurchase = _cursor.getColumnIndexOrThrow("isPurchase");
      final int _cursorIndexOfIsFree = _cursor.getColumnIndexOrThrow("isFree");
      // The list is sized from the row count, and no rows give an empty list, never null.
      final List<Lesson> _result = new ArrayList<Lesson>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final Lesson _item;
        _item = new Lesson();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.code = _cursor.getString(_cursorIndexOfCode);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.status = _cursor.getString(_cursorIndexOfStatus);
        _item.introduction = _cursor.getString(_cursorIndexOfIntroduction);
        _item.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _item.contentNum = _cursor.getInt(_cursorIndexOfContentNum);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPurchase);
        _item.isPurchase = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFree);
        _item.isFree = _tmp_1 != 0;
        // Each row becomes a new Lesson object, so the list holds no shared instances.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Lesson> loadAll(int courseId) {
    // Rows are sorted by id ascending. A courseId with no lessons gives an empty list.
    final String _sql = "select * from lesson where courseId=? order by id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int courseId is widened to long for binding.
    _statement.bindLong(_argIndex, courseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfIntroduction = _cursor.getColumnIndexOrThrow("introduction");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfContentNum = _cursor.getColumnIndexOrThrow("contentNum");
      final int _cursorIndexOfIsPurchase = _cursor.getColumnIndexOrThrow("isPurchase");
      final int _cursorIndexOfIsFree = _cursor.getColumnIndexOrThrow("isFree");
      final List<Lesson> _result = new ArrayList<Lesson>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Lesson _item;
        _item = new Lesson();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.code = _cursor.getString(_cursorIndexOfCode);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.status = _cursor.getString(_cursorIndexOfStatus);
        _item.introduction = _cursor.getString(_cursorIndexOfIntroduction);
        _item.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _item.contentNum = _cursor.getInt(_cursorIndexOfContentNum);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPurchase);
        _item.isPurchase = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFree);
        _item.isFree = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Lesson load(long id) {
    // The result is the row whose id equals the argument, or null if there is none.
    final String _sql = "select * from lesson where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfIntroduction = _cursor.getColumnIndexOrThrow("introduction");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfContentNum = _cursor.getColumnIndexOrThrow("contentNum");
      final int _cursorIndexOfIsPurchase = _cursor.getColumnIndexOrThrow("isPurchase");
      final int _cursorIndexOfIsFree = _cursor.getColumnIndexOrThrow("isFree");
      final Lesson _result;
      // When nothing matches, moveToFirst is false and the result is null.
      if(_cursor.moveToFirst()) {
        _result = new Lesson();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.code = _cursor.getString(_cursorIndexOfCode);
        _result.image = _cursor.getString(_cursorIndexOfImage);
        _result.status = _cursor.getString(_cursorIndexOfStatus);
        _result.introduction = _cursor.getString(_cursorIndexOfIntroduction);
        _result.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _result.contentNum = _cursor.getInt(_cursorIndexOfContentNum);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPurchase);
        _result.isPurchase = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFree);
        _result.isFree = _tmp_1 != 0;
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
  public Lesson loadByLessonId(int lessonId) {
    // lessonId is a different column from id. If several rows share a lessonId, only the first one
    // SQLite returns is kept.
    final String _sql = "select * from lesson where lessonId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfIntroduction = _cursor.getColumnIndexOrThrow("introduction");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfContentNum = _cursor.getColumnIndexOrThrow("contentNum");
      final int _cursorIndexOfIsPurchase = _cursor.getColumnIndexOrThrow("isPurchase");
      final int _cursorIndexOfIsFree = _cursor.getColumnIndexOrThrow("isFree");
      final Lesson _result;
      // No matching lesson gives null.
      if(_cursor.moveToFirst()) {
        _result = new Lesson();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.code = _cursor.getString(_cursorIndexOfCode);
        _result.image = _cursor.getString(_cursorIndexOfImage);
        _result.status = _cursor.getString(_cursorIndexOfStatus);
        _result.introduction = _cursor.getString(_cursorIndexOfIntroduction);
        _result.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _result.contentNum = _cursor.getInt(_cursorIndexOfContentNum);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPurchase);
        _result.isPurchase = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFree);
        _result.isFree = _tmp_1 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The close and release run even if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
