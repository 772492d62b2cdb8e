/*
 * Reads and writes rows of the course table on the shared RoomDatabase. The constructor prepares
 * three statement holders: an insert adapter, an update adapter and a shared delete statement. The
 * write methods run those holders inside a transaction on __db. The two load methods each build a
 * pooled query, read at most one row through a Cursor into a new Course, and release the cursor
 * and the query before returning. Booleans are stored as integers 1 and 0, and null strings are
 * stored as SQL NULL.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.zenlenix.db.Course;

public class CourseDao_Impl implements CourseDao {
  /**
   * Every statement and query in this class runs against this database, and the constructor binds
   * all three holders below to it.
   */
  private final RoomDatabase __db;

  /**
   * Inserts one Course per call; its bind method maps the fields to the eight insert parameters.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCourse;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCourse;

  /**
   * Reused for each deleteAll call, so it must be acquired and released in pairs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CourseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourse = new EntityInsertionAdapter<Course>(__db) {
      @Override
      public String createQuery() {
        // The id is bound as given, so an id of 0 is stored as 0, unlike the lesson insert. A row
        // that breaks a table constraint, such as a duplicate key, aborts the statement and
        // throws, and insert then rolls back.
        return "INSERT OR ABORT INTO `course`(`id`,`courseProductId`,`courseProductName`,`courseName`,`courseProductType`,`process`,`isPurchase`,`latest`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Course value) {
        // Parameter positions 1 to 8 follow the column list in the query above, so reordering one
        // without the other writes values into the wrong columns.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.courseProductId);
        // A null Java string is written as SQL NULL, and load reads it back as null.
        if (value.courseProductName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.courseProductName);
        }
        if (value.courseName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.courseName);
        }
        if (value.courseProductType == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.courseProductType);
        }
        stmt.bindLong(6, value.process);
        final int _tmp;
        // The boolean is stored as 1 or 0, and load turns any non-zero value back into true.
        _tmp = value.isPurchase ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.latest ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
      }
    };
    this.__updateAdapterOfCourse = new EntityDeletionOrUpdateAdapter<Course>(__db) {
      @Override
      public String createQuery() {
        // The first eight parameters set the columns, and parameter 9 is the key in the WHERE
        // clause.
        return "UPDATE OR ABORT `course` SET `id` = ?,`courseProductId` = ?,`courseProductName` = ?,`courseName` = ?,`courseProductType` = ?,`process` = ?,`isPurchase` = ?,`latest` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Course value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.courseProductId);
        if (value.courseProductName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.courseProductName);
        }
        if (value.courseName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.courseName);
        }
        if (value.courseProductType == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.courseProductType);
        }
        stmt.bindLong(6, value.process);
        final int _tmp;
        _tmp = value.isPurchase ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.latest ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        // The WHERE key is the same id bound to parameter 1, so the row is matched by its current
        // id and the id column is rewritten unchanged. A Course whose id has no row changes
        // nothing and raises no error.
        stmt.bindLong(9, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from course";
        return _query;
      }
    };
  }

  @Override
  public void insert(Course course) {
    // If the adapter throws, setTransactionSuccessful is skipped, so endTransaction rolls the
    // insert back and the exception reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourse.insert(course);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Course course) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, and that count is discarded here, so a missing
      // row goes unnoticed.
      __updateAdapterOfCourse.handle(course);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in the finally block
    // after endTransaction, so it goes back for the next deleteAll call even when the delete
    // throws.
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
  public Course load() {
    // There is no ORDER BY, so SQLite decides which row the limit keeps, and an empty table gives
    // null.
    final String _sql = "select * from course limit(1)";
    // The second argument is the number of ? parameters, which is 0 here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read, so the column order
      // of select * does not matter. A missing column makes this throw.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCourseProductId = _cursor.getColumnIndexOrThrow("courseProductId");
      final int _cursorIndexOfCourseProductName = _cursor.getColumnIndexOrThrow("courseProductName");
      final int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("courseName");
      final int _cursorIndexOfCourseProductType = _cursor.getColumnIndexOrThrow("courseProductType");
      final int _cursorIndexOfProcess = _cursor.getColumnIndexOrThrow("process");
      final int _cursorIndexOfIsPurchase = _cursor.getColumnIndexOrThrow("isPurchase");
      final int _cursorIndexOfLatest = _cursor.getColumnIndexOrThrow("latest");
      final Course _result;
      // moveToFirst returns false when no row came back, and the method then returns null instead
      // of an empty Course.
      if(_cursor.moveToFirst()) {
        _result = new Course();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.courseProductId = _cursor.getInt(_cursorIndexOfCourseProductId);
        _result.courseProductName = _cursor.getString(_cursorIndexOfCourseProductName);
        _result.courseName = _cursor.getString(_cursorIndexOfCourseName);
        _result.courseProductType = _cursor.getString(_cursorIndexOfCourseProductType);
        _result.process = _cursor.getInt(_cursorIndexOfProcess);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPurchase);
        // For example, a stored 1 gives true, and 0 gives false.
        _result.isPurchase = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLatest);
        _result.latest = _tmp_1 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both run on every path, including exceptions. The released query returns to a shared pool
      // and must not be touched afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Course load(int id) {
    // The result is the first matching row, or null when no course has this id.
    final String _sql = "select * from course where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indices start at 1, matching the single ? in the query.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCourseProductId = _cursor.getColumnIndexOrThrow("courseProductId");
      final int _cursorIndexOfCourseProductName = _cursor.getColumnIndexOrThrow("courseProductName");
      final int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("courseName");
      final int _cursorIndexOfCourseProductType = _cursor.getColumnIndexOrThrow("courseProductType");
      final int _cursorIndexOfProcess = _cursor.getColumnIndexOrThrow("process");
      final int _cursorIndexOfIsPurchase = _cursor.getColumnIndexOrThrow("isPurchase");
      final int _cursorIndexOfLatest = _cursor.getColumnIndexOrThrow("latest");
      final Course _result;
      if(_cursor.moveToFirst()) {
        _result = new Course();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.courseProductId = _cursor.getInt(_cursorIndexOfCourseProductId);
        _result.courseProductName = _cursor.getString(_cursorIndexOfCourseProductName);
        _result.courseName = _cursor.getString(_cursorIndexOfCourseName);
        _result.courseProductType = _cursor.getString(_cursorIndexOfCourseProductType);
        _result.process = _cursor.getInt(_cursorIndexOfProcess);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPurchase);
        _result.isPurchase = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLatest);
        _result.latest = _tmp_1 != 0;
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
