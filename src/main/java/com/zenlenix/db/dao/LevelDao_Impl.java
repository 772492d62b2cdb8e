/*
 * Carries out LevelDao against a RoomDatabase by binding Level fields into SQL statements by hand.
 * The constructor builds three reusable statement holders: insert, update by id, and delete-all.
 * The write methods run these inside a transaction that commits only when no exception escapes.
 * The two load methods each run a pooled RoomSQLiteQuery, copy at most the first cursor row into a
 * new Level, and return null when there is no row. Every method closes or releases what it
 * acquired in a finally block, so failures do not leak cursors or statements.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.Level;

@SuppressWarnings("unchecked")
public class LevelDao_Impl implements LevelDao {
  /**
   * Every adapter, statement and transaction in this class goes through this one database.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR ABORT, so under SQLite's conflict rules an insert that breaks a constraint
   * throws and undoes only this statement.
   */
  private final EntityInsertionAdapter<Level> __insertionAdapterOfLevel;

  /**
   * Rewrites all eight columns of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<Level> __updateAdapterOfLevel;

  /**
   * Compiled once and lent out per call; each acquire must be matched by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LevelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLevel = new EntityInsertionAdapter<Level>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `level`(`id`,`learningResult`,`level`,`guideline`,`learningContent`,`suitableBaby`,`learningTarget`,`courseDescription`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Level value) {
        stmt.bindLong(1, value.id);
        // Each nullable String column gets an explicit bindNull, so a null field is stored as SQL
        // NULL rather than being passed to bindString.
        if (value.learningResult == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.learningResult);
        }
        if (value.level == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.level);
        }
        if (value.guideline == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.guideline);
        }
        if (value.learningContent == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.learningContent);
        }
        if (value.suitableBaby == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.suitableBaby);
        }
        if (value.learningTarget == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.learningTarget);
        }
        if (value.courseDescription == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.courseDescription);
        }
      }
    };
    this.__updateAdapterOfLevel = new EntityDeletionOrUpdateAdapter<Level>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: SET id = ? takes parameter 1 and WHERE id = ? takes parameter 9.
        // Both are bound from value.id, so the key is rewritten to its own value and the row never
        // moves.
        return "UPDATE OR ABORT `level` SET `id` = ?,`learningResult` = ?,`level` = ?,`guideline` = ?,`learningContent` = ?,`suitableBaby` = ?,`learningTarget` = ?,`courseDescription` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Level value) {
        stmt.bindLong(1, value.id);
        if (value.learningResult == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.learningResult);
        }
        if (value.level == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.level);
        }
        if (value.guideline == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.guideline);
        }
        if (value.learningContent == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.learningContent);
        }
        if (value.suitableBaby == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.suitableBaby);
        }
        if (value.learningTarget == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.learningTarget);
        }
        if (value.courseDescription == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.courseDescription);
        }
        // The ninth parameter fills the WHERE clause. If no row has this id, the update changes
        // nothing and throws nothing.
        stmt.bindLong(9, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from level";
        return _query;
      }
    };
  }

  @Override
  public void insert(Level level) {
    // setTransactionSuccessful is reached only if the insert returns normally; endTransaction in
    // finally then commits, or rolls back after an exception.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLevel.insert(level);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Level level) {
    __db.beginTransaction();
    try {
      // handle runs the update; the count of changed rows that it returns is discarded here.
      __updateAdapterOfLevel.handle(level);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it returns to the shared holder even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the count of deleted rows is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Level load() {
    final String _sql = "select * from level limit(1)";
    // Zero bind arguments; the pooled query object goes back through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name, so the mapping does not depend on the column order that select
      // * returns; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLearningResult = _cursor.getColumnIndexOrThrow("learningResult");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfGuideline = _cursor.getColumnIndexOrThrow("guideline");
      final int _cursorIndexOfLearningContent = _cursor.getColumnIndexOrThrow("learningContent");
      final int _cursorIndexOfSuitableBaby = _cursor.getColumnIndexOrThrow("suitableBaby");
      final int _cursorIndexOfLearningTarget = _cursor.getColumnIndexOrThrow("learningTarget");
      final int _cursorIndexOfCourseDescription = _cursor.getColumnIndexOrThrow("courseDescription");
      final Level _result;
      // The query has no ORDER BY, so which row comes first is left to SQLite. An empty table
      // yields null, which callers must handle.
      if(_cursor.moveToFirst()) {
        _result = new Level();
        // getString returns null for NULL columns, so fields stored by bindNull come back as null.
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.learningResult = _cursor.getString(_cursorIndexOfLearningResult);
        _result.level = _cursor.getString(_cursorIndexOfLevel);
        _result.guideline = _cursor.getString(_cursorIndexOfGuideline);
        _result.learningContent = _cursor.getString(_cursorIndexOfLearningContent);
        _result.suitableBaby = _cursor.getString(_cursorIndexOfSuitableBaby);
        _result.learningTarget = _cursor.getString(_cursorIndexOfLearningTarget);
        _result.courseDescription = _cursor.getString(_cursorIndexOfCourseDescription);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on the normal path and after exceptions
      // alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Level load(int courseId) {
    final String _sql = "select * from level where id=?";
    // One bind argument: for example, load(3) binds 3 at index 1 as a long and runs select * from
    // level where id=3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLearningResult = _cursor.getColumnIndexOrThrow("learningResult");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfGuideline = _cursor.getColumnIndexOrThrow("guideline");
      final int _cursorIndexOfLearningContent = _cursor.getColumnIndexOrThrow("learningContent");
      final int _cursorIndexOfSuitableBaby = _cursor.getColumnIndexOrThrow("suitableBaby");
      final int _cursorIndexOfLearningTarget = _cursor.getColumnIndexOrThrow("learningTarget");
      final int _cursorIndexOfCourseDescription = _cursor.getColumnIndexOrThrow("courseDescription");
      final Level _result;
      // Only the first matching row is read. If no row has the given id, the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new Level();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.learningResult = _cursor.getString(_cursorIndexOfLearningResult);
        _result.level = _cursor.getString(_cursorIndexOfLevel);
        _result.guideline = _cursor.getString(_cursorIndexOfGuideline);
        _result.learningContent = _cursor.getString(_cursorIndexOfLearningContent);
        _result.suitableBaby = _cursor.getString(_cursorIndexOfSuitableBaby);
        _result.learningTarget = _cursor.getString(_cursorIndexOfLearningTarget);
        _result.courseDescription = _cursor.getString(_cursorIndexOfCourseDescription);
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
