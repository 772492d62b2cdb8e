/*
 * Reads and writes rows of the section table through the Room library. The constructor builds an
 * INSERT adapter, an UPDATE adapter and a shared DELETE statement, all bound to the given
 * RoomDatabase. The three write methods each wrap one of these in their own transaction. The load
 * methods run fixed SELECT queries and copy each cursor row, column by column, into a new Section.
 * The cursor and query object are then released before returning.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.zenlenix.db.Section;

import java.util.ArrayList;
import java.util.List;

public class SectionDao_Impl implements SectionDao {
  /**
   * Database that every write and query in this class runs against. The adapters are built from
   * the same instance, so their statements take part in the transactions begun on it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT text and the way a Section's nine fields are bound to it; insert() passes
   * each Section here.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSection;

  /**
   * Holds the UPDATE text and its ten bindings; update() passes each Section here.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSection;

  /**
   * Reusable parameterless DELETE; deleteAll() must acquire it and release it again after use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SectionDao_Impl(RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfSection = new EntityInsertionAdapter<Section>(database) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL. A new Section whose id was never set, so still
        // 0, is therefore inserted with a NULL id rather than 0, and the table's schema decides
        // what id it ends up with.
        return "INSERT OR ABORT INTO `section`(`id`,`courseId`,`courseProductId`,`lessonId`,`sectionId`,`dayOfTheWeek`,`code`,`name`,`image`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Section value) {
        // Binding indexes follow the column list in the SQL: 1 is id and 9 is image. Adding or
        // moving a column means changing the SQL and these indexes together.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.courseId);
        stmt.bindLong(3, value.courseProductId);
        stmt.bindLong(4, value.lessonId);
        stmt.bindLong(5, value.sectionId);
        stmt.bindLong(6, value.dayOfTheWeek);
        // Null strings must be bound explicitly as SQL NULL. For example, a Section whose code is
        // null stores NULL in the code column at index 7.
        if (value.code == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.code);
        }
        if (value.name == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.name);
        }
        if (value.image == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.image);
        }
      }
    };
    this.__updateAdapterOfSection = new EntityDeletionOrUpdateAdapter<Section>(database) {
      @Override
      public String createQuery() {
        // Every column, id included, is overwritten from the Section, and the row is chosen by
        // that same id. A Section whose id matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `section` SET `id` = ?,`courseId` = ?,`courseProductId` = ?,`lessonId` = ?,`sectionId` = ?,`dayOfTheWeek` = ?,`code` = ?,`name` = ?,`image` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Section value) {
        // Indexes 1 to 9 mirror the insert binding; a change to one binding has to be repeated in
        // the other.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.courseId);
        stmt.bindLong(3, value.courseProductId);
        stmt.bindLong(4, value.lessonId);
        stmt.bindLong(5, value.sectionId);
        stmt.bindLong(6, value.dayOfTheWeek);
        if (value.code == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.code);
        }
        if (value.name == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.name);
        }
        if (value.image == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.image);
        }
        // Index 10 is the WHERE placeholder, so id is bound twice: once as the new value and once
        // to find the row.
        stmt.bindLong(10, value.id);
      }
    };
    // Has no parameters, so one compiled statement can be reused on every deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from section";
        return _query;
      }
    };
  }

  @Override
  public void insert(Section section) {
    // If the insert throws, for example on an OR ABORT constraint conflict,
    // setTransactionSuccessful is skipped, and endTransaction in finally rolls the insert back
    // before the exception reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSection.insert(section);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Section section) {
    __db.beginTransaction();
    try {
      // handle runs the UPDATE with this Section's values. The count of changed rows is not
      // returned, so a missed id cannot be detected here.
      __updateAdapterOfSection.handle(section);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released only after endTransaction in
    // finally. This order returns it even when the delete throws.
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
  public Section load() {
    // There is no ORDER BY, so when several rows exist SQLite decides which one comes back. An
    // empty table gives null.
    final String _sql = "select * from section limit(1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a named column.
      // That happens, for instance, when the table's columns no longer match these names.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfCourseProductId = _cursor.getColumnIndexOrThrow("courseProductId");
      final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("sectionId");
      final int _cursorIndexOfDayOfTheWeek = _cursor.getColumnIndexOrThrow("dayOfTheWeek");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final Section _result;
      if(_cursor.moveToFirst()) {
        _result = new Section();
        // id is read as long and the other numeric columns as int. code, name and image come back
        // null where the column holds NULL.
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _result.courseProductId = _cursor.getInt(_cursorIndexOfCourseProductId);
        _result.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _result.sectionId = _cursor.getInt(_cursorIndexOfSectionId);
        _result.dayOfTheWeek = _cursor.getInt(_cursorIndexOfDayOfTheWeek);
        _result.code = _cursor.getString(_cursorIndexOfCode);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.image = _cursor.getString(_cursorIndexOfImage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Freed in finally, so the cursor and query object are released on every exit, including
      // when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Section> loadAll() {
    final String _sql = "select * from section";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfCourseProductId = _cursor.getColumnIndexOrThrow("courseProductId");
      final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("sectionId");
      final int _cursorIndexOfDayOfTheWeek = _cursor.getColumnIndexOrThrow("dayOfTheWeek");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      // The list is presized to the row count. moveToNext starts before the first row, so every
      // row is visited, and an empty table yields an empty list rather than null.
      final List<Section> _result = new ArrayList<Section>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Section _item;
        _item = new Section();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _item.courseProductId = _cursor.getInt(_cursorIndexOfCourseProductId);
        _item.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _item.sectionId = _cursor.getInt(_cursorIndexOfSectionId);
        _item.dayOfTheWeek = _cursor.getInt(_cursorIndexOfDayOfTheWeek);
        _item.code = _cursor.getString(_cursorIndexOfCode);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Section load(long id) {
    final String _sql = "select * from section where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder at index 1 takes the id. With no matching row, moveToFirst fails
    // below and null is returned.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfCourseProductId = _cursor.getColumnIndexOrThrow("courseProductId");
      final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("sectionId");
      final int _cursorIndexOfDayOfTheWeek = _cursor.getColumnIndexOrThrow("dayOfTheWeek");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final Section _result;
      if(_cursor.moveToFirst()) {
        _result = new Section();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _result.courseProductId = _cursor.getInt(_cursorIndexOfCourseProductId);
        _result.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _result.sectionId = _cursor.getInt(_cursorIndexOfSectionId);
        _result.dayOfTheWeek = _cursor.getInt(_cursorIndexOfDayOfTheWeek);
        _result.code = _cursor.getString(_cursorIndexOfCode);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.image = _cursor.getString(_cursorIndexOfImage);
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
