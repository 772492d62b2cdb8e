/*
 * Reads and writes rows of the user table through the Room library. The constructor prepares an
 * INSERT adapter, an UPDATE adapter and a shared DELETE statement on one RoomDatabase, and each
 * write method runs one of them inside its own transaction. The two load methods run a SELECT,
 * copy the first row's seventeen columns into a new User, and return null when nothing matches.
 * Every cursor and query object is released in a finally block.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.zenlenix.db.User;

public class UserDao_Impl implements UserDao {
  /**
   * Database that every statement and query here runs against. The adapters share it, so their
   * writes take part in the transactions begun on it.
   */
  private final RoomDatabase __db;

  /**
   * INSERT text plus the binding of all seventeen User fields; insert() hands each User to it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUser;

  /**
   * UPDATE text plus eighteen bindings, the last one selecting the row by id; used by update().
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUser;

  /**
   * Reusable parameterless DELETE for the user table; deleteAll() acquires it and releases it
   * after use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserDao_Impl(RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(database) {
      @Override
      public String createQuery() {
        // Unlike the section insert, id is bound exactly as given with no nullif. A User with id 0
        // is inserted with id 0, and a constraint conflict makes OR ABORT throw.
        return "INSERT OR ABORT INTO `user`(`id`,`token`,`mobile`,`type`,`gender`,`headimg`,`nickname`,`realname`,`username`,`familyId`,`courseNum`,`isMainCustomer`,`registerChannelId`,`firstPurchageChannelId`,`totalCost`,`status`,`dateCreated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, User value) {
        // Indexes follow the column list in the SQL, from 1 for id to 17 for dateCreated. The SQL
        // and these bindings must change together.
        stmt.bindLong(1, value.id);
        // Each null string is bound as SQL NULL, so a User without a token stores NULL at index 2.
        if (value.token == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.token);
        }
        if (value.mobile == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mobile);
        }
        if (value.type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.type);
        }
        if (value.gender == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.gender);
        }
        if (value.headimg == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.headimg);
        }
        if (value.nickname == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.nickname);
        }
        if (value.realname == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.realname);
        }
        if (value.username == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.username);
        }
        // familyId, registerChannelId, firstPurchageChannelId and dateCreated are bound with
        // bindLong and no null check. courseNum at index 11 is the only numeric field compared
        // with null first.
        stmt.bindLong(10, value.familyId);
        if (value.courseNum == null) {
          stmt.bindNull(11);
        } else {
          // A courseNum of 3 is stored as the integer 3, while a null courseNum stores SQL NULL.
          // load() maps that NULL back to null.
          stmt.bindLong(11, value.courseNum);
        }
        if (value.isMainCustomer == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.isMainCustomer);
        }
        stmt.bindLong(13, value.registerChannelId);
        stmt.bindLong(14, value.firstPurchageChannelId);
        if (value.totalCost == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.totalCost);
        }
        if (value.status == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.status);
        }
        stmt.bindLong(17, value.dateCreated);
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(database) {
      @Override
      public String createQuery() {
        // Every column, id included, is overwritten from the User, and the row to change is found
        // by that same id. If no row has that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `user` SET `id` = ?,`token` = ?,`mobile` = ?,`type` = ?,`gender` = ?,`headimg` = ?,`nickname` = ?,`realname` = ?,`username` = ?,`familyId` = ?,`courseNum` = ?,`isMainCustomer` = ?,`registerChannelId` = ?,`firstPurchageChannelId` = ?,`totalCost` = ?,`status` = ?,`dateCreated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, User value) {
        // Indexes 1 to 17 repeat the insert binding exactly; both must be kept in step with the
        // column list.
        stmt.bindLong(1, value.id);
        if (value.token == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.token);
        }
        if (value.mobile == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mobile);
        }
        if (value.type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.type);
        }
        if (value.gender == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.gender);
        }
        if (value.headimg == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.headimg);
        }
        if (value.nickname == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.nickname);
        }
        if (value.realname == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.realname);
        }
        if (value.username == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.username);
        }
        stmt.bindLong(10, value.familyId);
        if (value.courseNum == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.courseNum);
        }
        if (value.isMainCustomer == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.isMainCustomer);
        }
        stmt.bindLong(13, value.registerChannelId);
        stmt.bindLong(14, value.firstPurchageChannelId);
        if (value.totalCost == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.totalCost);
        }
        if (value.status == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.status);
        }
        stmt.bindLong(17, value.dateCreated);
        // Index 18 fills the WHERE clause, so id is bound twice: as the new value and as the row
        // selector.
        stmt.bindLong(18, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from user";
        return _query;
      }
    };
  }

  @Override
  public void insert(User user) {
    // A failure inside the insert skips setTransactionSuccessful, so endTransaction in finally
    // rolls it back and the exception reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(User user) {
    __db.beginTransaction();
    try {
      // handle executes the UPDATE for this User. The changed-row count is dropped, so an update
      // that matched nothing looks the same as one that succeeded.
      __updateAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released after endTransaction in finally. This order
    // returns the shared statement even when the delete throws.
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
  public User load() {
    // There is no ORDER BY, so when several users are stored, SQLite chooses which row is first.
    // An empty table yields null.
    final String _sql = "select * from user limit(1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before reading. A missing column throws
      // IllegalArgumentException before any User is built.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfHeadimg = _cursor.getColumnIndexOrThrow("headimg");
      final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
      final int _cursorIndexOfRealname = _cursor.getColumnIndexOrThrow("realname");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfFamilyId = _cursor.getColumnIndexOrThrow("familyId");
      final int _cursorIndexOfCourseNum = _cursor.getColumnIndexOrThrow("courseNum");
      final int _cursorIndexOfIsMainCustomer = _cursor.getColumnIndexOrThrow("isMainCustomer");
      final int _cursorIndexOfRegisterChannelId = _cursor.getColumnIndexOrThrow("registerChannelId");
      final int _cursorIndexOfFirstPurchageChannelId = _cursor.getColumnIndexOrThrow("firstPurchageChannelId");
      final int _cursorIndexOfTotalCost = _cursor.getColumnIndexOrThrow("totalCost");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfDateCreated = _cursor.getColumnIndexOrThrow("dateCreated");
      final User _result;
      if(_cursor.moveToFirst()) {
        _result = new User();
        // id and familyId are read as int, and dateCreated as long. String columns come back null
        // where they hold NULL.
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.token = _cursor.getString(_cursorIndexOfToken);
        _result.mobile = _cursor.getString(_cursorIndexOfMobile);
        _result.type = _cursor.getString(_cursorIndexOfType);
        _result.gender = _cursor.getString(_cursorIndexOfGender);
        _result.headimg = _cursor.getString(_cursorIndexOfHeadimg);
        _result.nickname = _cursor.getString(_cursorIndexOfNickname);
        _result.realname = _cursor.getString(_cursorIndexOfRealname);
        _result.username = _cursor.getString(_cursorIndexOfUsername);
        _result.familyId = _cursor.getInt(_cursorIndexOfFamilyId);
        // courseNum is checked with isNull before reading, so a stored NULL becomes a null
        // courseNum instead of a number.
        if (_cursor.isNull(_cursorIndexOfCourseNum)) {
          _result.courseNum = null;
        } else {
          _result.courseNum = _cursor.getInt(_cursorIndexOfCourseNum);
        }
        _result.isMainCustomer = _cursor.getString(_cursorIndexOfIsMainCustomer);
        _result.registerChannelId = _cursor.getInt(_cursorIndexOfRegisterChannelId);
        _result.firstPurchageChannelId = _cursor.getInt(_cursorIndexOfFirstPurchageChannelId);
        _result.totalCost = _cursor.getString(_cursorIndexOfTotalCost);
        _result.status = _cursor.getString(_cursorIndexOfStatus);
        _result.dateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every exit path, including a throw from a column lookup, so neither the cursor nor
      // the query object stays open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public User load(int id) {
    final String _sql = "select * from user where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for the single placeholder. If no row has that id, moveToFirst
    // fails and null is returned.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfHeadimg = _cursor.getColumnIndexOrThrow("headimg");
      final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
      final int _cursorIndexOfRealname = _cursor.getColumnIndexOrThrow("realname");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfFamilyId = _cursor.getColumnIndexOrThrow("familyId");
      final int _cursorIndexOfCourseNum = _cursor.getColumnIndexOrThrow("courseNum");
      final int _cursorIndexOfIsMainCustomer = _cursor.getColumnIndexOrThrow("isMainCustomer");
      final int _cursorIndexOfRegisterChannelId = _cursor.getColumnIndexOrThrow("registerChannelId");
      final int _cursorIndexOfFirstPurchageChannelId = _cursor.getColumnIndexOrThrow("firstPurchageChannelId");
      final int _cursorIndexOfTotalCost = _cursor.getColumnIndexOrThrow("totalCost");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfDateCreated = _cursor.getColumnIndexOrThrow("dateCreated");
      final User _result;
      if(_cursor.moveToFirst()) {
        _result = new User();
        // Same field-by-field copy as load(): id as int, dateCreated as long, and courseNum
        // null-checked.
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.token = _cursor.getString(_cursorIndexOfToken);
        _result.mobile = _cursor.getString(_cursorIndexOfMobile);
        _result.type = _cursor.getString(_cursorIndexOfType);
        _result.gender = _cursor.getString(_cursorIndexOfGender);
        _result.headimg = _cursor.getString(_cursorIndexOfHeadimg);
        _result.nickname = _cursor.getString(_cursorIndexOfNickname);
        _result.realname = _cursor.getString(_cursorIndexOfRealname);
        _result.username = _cursor.getString(_cursorIndexOfUsername);
        _result.familyId = _cursor.getInt(_cursorIndexOfFamilyId);
        if (_cursor.isNull(_cursorIndexOfCourseNum)) {
          _result.courseNum = null;
        } else {
          _result.courseNum = _cursor.getInt(_cursorIndexOfCourseNum);
        }
        _result.isMainCustomer = _cursor.getString(_cursorIndexOfIsMainCustomer);
        _result.registerChannelId = _cursor.getInt(_cursorIndexOfRegisterChannelId);
        _result.firstPurchageChannelId = _cursor.getInt(_cursorIndexOfFirstPurchageChannelId);
        _result.totalCost = _cursor.getString(_cursorIndexOfTotalCost);
        _result.status = _cursor.getString(_cursorIndexOfStatus);
        _result.dateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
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
