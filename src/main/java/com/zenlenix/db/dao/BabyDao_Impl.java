/*
 * Implements BabyDao on a RoomDatabase by turning each call into SQL against the baby table. The
 * constructor builds the insert, update and delete statement holders once. insert, update and
 * deleteAll then use them inside a begin/success/end transaction, so a statement that throws is
 * rolled back. Both load methods borrow a pooled RoomSQLiteQuery and copy at most the first cursor
 * row into a new Baby. They close the cursor and release the query in finally. Writes and reads
 * use the same ten columns, with booleans kept as 1 or 0.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.zenlenix.db.Baby;

public class BabyDao_Impl implements BabyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBaby;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBaby;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BabyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBaby = new EntityInsertionAdapter<Baby>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a row that breaks a table constraint makes the statement throw instead of
        // being skipped or replacing the existing row, and that exception leaves insert without
        // committing.
        return "INSERT OR ABORT INTO `baby`(`id`,`name`,`gender`,`headimg`,`birthday`,`familyId`,`age`,`dateCreated`,`isSelect`,`isExchangeCourseProduct`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Baby value) {
        // Placeholder positions must follow the column list in createQuery: 1 is id, 6 familyId, 8
        // dateCreated, and 9 and 10 the two flags, so reordering either side stores values in the
        // wrong columns.
        stmt.bindLong(1, value.id);
        // Nullable string fields go through bindNull instead of bindString, so a Baby with a null
        // name stores SQL NULL in column 2.
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.gender == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.gender);
        }
        if (value.headimg == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.headimg);
        }
        if (value.birthday == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.birthday);
        }
        stmt.bindLong(6, value.familyId);
        if (value.age == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.age);
        }
        stmt.bindLong(8, value.dateCreated);
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0, and load turns them back with
        // a nonzero test, so a stored 2 would also read as true.
        _tmp = value.isSelect ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isExchangeCourseProduct ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
      }
    };
    this.__updateAdapterOfBaby = new EntityDeletionOrUpdateAdapter<Baby>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: placeholder 1 rewrites id and placeholder 11 selects the row, and
        // both take value.id, so the key never changes. For a Baby with id 7, only the row whose
        // id is 7 is touched, and nothing changes if that row does not exist.
        return "UPDATE OR ABORT `baby` SET `id` = ?,`name` = ?,`gender` = ?,`headimg` = ?,`birthday` = ?,`familyId` = ?,`age` = ?,`dateCreated` = ?,`isSelect` = ?,`isExchangeCourseProduct` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Baby value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.gender == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.gender);
        }
        if (value.headimg == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.headimg);
        }
        if (value.birthday == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.birthday);
        }
        stmt.bindLong(6, value.familyId);
        if (value.age == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.age);
        }
        stmt.bindLong(8, value.dateCreated);
        final int _tmp;
        _tmp = value.isSelect ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isExchangeCourseProduct ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        // This binding feeds the WHERE clause; without it that placeholder would stay NULL, and id
        // = NULL matches no row.
        stmt.bindLong(11, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from baby";
      }
    };
  }

  @Override
  public void insert(final Baby baby) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // ends the transaction without committing, so a failed insert leaves the table as it was.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBaby.insert(baby);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Baby baby) {
    __db.beginTransaction();
    try {
      // handle binds the Baby through the update adapter and executes it; a missing row is not an
      // error, the update just affects zero rows.
      __updateAdapterOfBaby.handle(baby);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction opens and released only after it
    // ends, so it is handed back whether the delete succeeds or throws, and an empty table simply
    // deletes nothing.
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
  public Baby load(final int id) {
    final String _sql = "select * from baby where id=?";
    // Borrows a pooled query sized for one argument; the id fills its only placeholder, and the
    // finally block returns the query to the pool after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read; if a column is
      // missing, getColumnIndexOrThrow throws and finally still closes the cursor.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfHeadimg = _cursor.getColumnIndexOrThrow("headimg");
      final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
      final int _cursorIndexOfFamilyId = _cursor.getColumnIndexOrThrow("familyId");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfDateCreated = _cursor.getColumnIndexOrThrow("dateCreated");
      final int _cursorIndexOfIsSelect = _cursor.getColumnIndexOrThrow("isSelect");
      final int _cursorIndexOfIsExchangeCourseProduct = _cursor.getColumnIndexOrThrow("isExchangeCourseProduct");
      final Baby _result;
      // Only the first row is read. When no row has the given id, moveToFirst is false and the
      // method returns null, so callers must handle a null Baby.
      if(_cursor.moveToFirst()) {
        _result = new Baby();
        // getInt and getLong give 0 for a NULL column, while getString keeps NULL as a null field.
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.gender = _cursor.getString(_cursorIndexOfGender);
        _result.headimg = _cursor.getString(_cursorIndexOfHeadimg);
        _result.birthday = _cursor.getString(_cursorIndexOfBirthday);
        _result.familyId = _cursor.getInt(_cursorIndexOfFamilyId);
        _result.age = _cursor.getString(_cursorIndexOfAge);
        _result.dateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelect);
        _result.isSelect = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsExchangeCourseProduct);
        _result.isExchangeCourseProduct = _tmp_1 != 0;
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
  public Baby load() {
    // With limit(1) and no ORDER BY, SQLite returns whichever single row it reaches first, so with
    // several babies stored there is no guaranteed choice among them.
    final String _sql = "select * from baby limit(1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfHeadimg = _cursor.getColumnIndexOrThrow("headimg");
      final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
      final int _cursorIndexOfFamilyId = _cursor.getColumnIndexOrThrow("familyId");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfDateCreated = _cursor.getColumnIndexOrThrow("dateCreated");
      final int _cursorIndexOfIsSelect = _cursor.getColumnIndexOrThrow("isSelect");
      final int _cursorIndexOfIsExchangeCourseProduct = _cursor.getColumnIndexOrThrow("isExchangeCourseProduct");
      final Baby _result;
      // An empty baby table makes moveToFirst fail and the method return null; otherwise the row
      // is mapped exactly as in load(int).
      if(_cursor.moveToFirst()) {
        _result = new Baby();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.gender = _cursor.getString(_cursorIndexOfGender);
        _result.headimg = _cursor.getString(_cursorIndexOfHeadimg);
        _result.birthday = _cursor.getString(_cursorIndexOfBirthday);
        _result.familyId = _cursor.getInt(_cursorIndexOfFamilyId);
        _result.age = _cursor.getString(_cursorIndexOfAge);
        _result.dateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelect);
        _result.isSelect = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsExchangeCourseProduct);
        _result.isExchangeCourseProduct = _tmp_1 != 0;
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
