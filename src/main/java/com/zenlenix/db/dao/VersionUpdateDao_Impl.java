/*
 * Implements access to the version_update table through Room. The constructor prepares four
 * reusable statements, and each write method runs one of them inside a database transaction. The
 * three lookups build a pooled query, map the first cursor row into a VersionUpdate, and return
 * null when there is none. Every write marks the transaction successful only after its statement
 * ran, so an exception skips setTransactionSuccessful and endTransaction rolls the change back.
 * Statements and cursors are released in finally blocks, so pooled objects are returned even on
 * failure.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.VersionUpdate;

@SuppressWarnings({"unchecked", "deprecation"})
public class VersionUpdateDao_Impl implements VersionUpdateDao {
  // Database that owns the connection and the transactions; every adapter and shared statement
  // below is bound to it.
  private final RoomDatabase __db;

  // Binds a VersionUpdate into the INSERT statement; only insert uses it.
  private final EntityInsertionAdapter<VersionUpdate> __insertionAdapterOfVersionUpdate;

  // Binds a VersionUpdate into the UPDATE statement keyed by id; only update uses it.
  private final EntityDeletionOrUpdateAdapter<VersionUpdate> __updateAdapterOfVersionUpdate;

  // Compiled once and reused by updatePath, so every acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePath;

  // Reused statement that empties the whole table for deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VersionUpdateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVersionUpdate = new EntityInsertionAdapter<VersionUpdate>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict fail the statement with an exception instead
        // of replacing the row. nullif(?, 0) turns an id of 0 into NULL, so a new object with the
        // default id lets SQLite pick the key when id is an integer primary key; any other id,
        // such as 7, is stored as given. The column order here fixes the bind indexes 1 to 9 used
        // below.
        return "INSERT OR ABORT INTO `version_update`(`id`,`version_code`,`version_name`,`path`,`title`,`desc`,`forcedUpdate`,`status`,`download_url`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, VersionUpdate value) {
        // Index 1 is the id, bound as a long even when it is 0, because nullif in the query does
        // the mapping.
        stmt.bindLong(1, value.id);
        // Null strings go through bindNull so the column stores SQL NULL; the same pattern repeats
        // for every nullable string column.
        if (value.versionCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.versionCode);
        }
        if (value.versionName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.versionName);
        }
        if (value.path == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.path);
        }
        if (value.title == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.title);
        }
        if (value.desc == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.desc);
        }
        // SQLite has no boolean type, so forcedUpdate is stored as 1 for true and 0 for false; the
        // loads read it back with != 0.
        final int _tmp;
        _tmp = value.forcedUpdate ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.status == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.status);
        }
        if (value.downloadUrl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.downloadUrl);
        }
      }
    };
    this.__updateAdapterOfVersionUpdate = new EntityDeletionOrUpdateAdapter<VersionUpdate>(__db) {
      @Override
      public String createQuery() {
        // Every column, id included, is rewritten from the object, and the WHERE clause uses the
        // same id, so the row changed is the one whose id equals value.id. UPDATE OR ABORT makes a
        // constraint conflict throw; an id with no stored row changes nothing and raises no error.
        return "UPDATE OR ABORT `version_update` SET `id` = ?,`version_code` = ?,`version_name` = ?,`path` = ?,`title` = ?,`desc` = ?,`forcedUpdate` = ?,`status` = ?,`download_url` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, VersionUpdate value) {
        // Binds the nine column values in the same order as the insert adapter, so indexes 1 to 9
        // mean the same columns in both.
        stmt.bindLong(1, value.id);
        if (value.versionCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.versionCode);
        }
        if (value.versionName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.versionName);
        }
        if (value.path == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.path);
        }
        if (value.title == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.title);
        }
        if (value.desc == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.desc);
        }
        final int _tmp;
        _tmp = value.forcedUpdate ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.status == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.status);
        }
        if (value.downloadUrl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.downloadUrl);
        }
        // The tenth parameter is the WHERE id; adding or removing a SET column would shift this
        // index.
        stmt.bindLong(10, value.id);
      }
    };
    this.__preparedStmtOfUpdatePath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes path on every row whose version_code matches, not just one.
        final String _query = "update version_update set path=? where version_code=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes all rows.
        final String _query = "delete from version_update";
        return _query;
      }
    };
  }

  @Override
  public void insert(VersionUpdate versionUpdate) {
    // The transaction wraps the single insert, so a failure leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVersionUpdate.insert(versionUpdate);
      // Reached only if the insert did not throw; without this call endTransaction would roll the
      // insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(VersionUpdate versionUpdate) {
    __db.beginTransaction();
    try {
      // handle returns the number of changed rows, which is dropped here, so callers cannot tell
      // whether the id existed.
      __updateAdapterOfVersionUpdate.handle(versionUpdate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePath(String path, String versionCode) {
    // Acquired before the transaction and returned in the finally block, so the shared statement
    // is freed even when binding or execution throws.
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePath.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (path == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, path);
      }
      _argIndex = 2;
      // A null versionCode binds NULL, and because version_code = NULL is never true in SQL, no
      // row changes.
      if (versionCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, versionCode);
      }
      // The row count is ignored, so zero matching rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePath.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row in one statement, so the commit either keeps all deletions or none.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public VersionUpdate load(String versionCode) {
    // limit 1 stops after one match; when several rows share a version_code there is no ORDER BY,
    // so which row comes back is not fixed.
    final String _sql = "select * from version_update where version_code=? limit 1";
    // Pooled query sized for one argument; it must be released only after the cursor is closed,
    // which the finally block does in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null versionCode binds NULL, which matches no row, so the method then returns null.
    if (versionCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, versionCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once; getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks a column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfVersionCode = _cursor.getColumnIndexOrThrow("version_code");
      final int _cursorIndexOfVersionName = _cursor.getColumnIndexOrThrow("version_name");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfForcedUpdate = _cursor.getColumnIndexOrThrow("forcedUpdate");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("download_url");
      final VersionUpdate _result;
      // moveToFirst is false on an empty result, which gives null rather than an empty object.
      if(_cursor.moveToFirst()) {
        _result = new VersionUpdate();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.versionCode = _cursor.getString(_cursorIndexOfVersionCode);
        _result.versionName = _cursor.getString(_cursorIndexOfVersionName);
        _result.path = _cursor.getString(_cursorIndexOfPath);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.desc = _cursor.getString(_cursorIndexOfDesc);
        final int _tmp;
        // Any nonzero value means true, matching the 1 or 0 written by the adapters.
        _tmp = _cursor.getInt(_cursorIndexOfForcedUpdate);
        _result.forcedUpdate = _tmp != 0;
        _result.status = _cursor.getString(_cursorIndexOfStatus);
        _result.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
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
  public VersionUpdate loadByVersionName(String versionName) {
    // Same mapping as load(String) but matched on version_name; a null name matches no row and
    // returns null.
    final String _sql = "select * from version_update where version_name=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (versionName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, versionName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfVersionCode = _cursor.getColumnIndexOrThrow("version_code");
      final int _cursorIndexOfVersionName = _cursor.getColumnIndexOrThrow("version_name");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfForcedUpdate = _cursor.getColumnIndexOrThrow("forcedUpdate");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("download_url");
      final VersionUpdate _result;
      if(_cursor.moveToFirst()) {
        _result = new VersionUpdate();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.versionCode = _cursor.getString(_cursorIndexOfVersionCode);
        _result.versionName = _cursor.getString(_cursorIndexOfVersionName);
        _result.path = _cursor.getString(_cursorIndexOfPath);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.desc = _cursor.getString(_cursorIndexOfDesc);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfForcedUpdate);
        _result.forcedUpdate = _tmp != 0;
        _result.status = _cursor.getString(_cursorIndexOfStatus);
        _result.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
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
  public VersionUpdate load(long id) {
    // There is no limit here, but only the first row is read, so any further matches are ignored.
    final String _sql = "select * from version_update where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the raw id, so an id of 0 looks for a stored 0, unlike insert, which maps 0 to NULL.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfVersionCode = _cursor.getColumnIndexOrThrow("version_code");
      final int _cursorIndexOfVersionName = _cursor.getColumnIndexOrThrow("version_name");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfForcedUpdate = _cursor.getColumnIndexOrThrow("forcedUpdate");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("download_url");
      final VersionUpdate _result;
      if(_cursor.moveToFirst()) {
        _result = new VersionUpdate();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.versionCode = _cursor.getString(_cursorIndexOfVersionCode);
        _result.versionName = _cursor.getString(_cursorIndexOfVersionName);
        _result.path = _cursor.getString(_cursorIndexOfPath);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.desc = _cursor.getString(_cursorIndexOfDesc);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfForcedUpdate);
        _result.forcedUpdate = _tmp != 0;
        _result.status = _cursor.getString(_cursorIndexOfStatus);
        _result.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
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
