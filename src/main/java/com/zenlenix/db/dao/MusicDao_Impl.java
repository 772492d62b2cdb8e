/*
 * Stores, changes, removes and reads rows of the music table as Music objects through a
 * RoomDatabase. The constructor builds one insert adapter, one update adapter and two reusable
 * delete statements, all tied to the same database. Each write method wraps its work in a
 * transaction that commits only if no exception escapes. Each read method runs a pooled query,
 * maps every row column by column into a new Music, then closes the cursor and releases the query.
 * Fields map to columns by fixed positions, so the SQL text, the bind calls and the cursor reads
 * must change together.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.zenlenix.db.Music;

import java.util.ArrayList;
import java.util.List;

public class MusicDao_Impl implements MusicDao {
    /**
     * Shared by every adapter and statement below; all transactions and queries run on it.
     */
    private final RoomDatabase __db;

    /**
     * Builds and binds the INSERT used by both insert methods.
     */
    private final EntityInsertionAdapter __insertionAdapterOfMusic;

    /**
     * Used only by update; it binds all columns plus the id for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfMusic;

    /**
     * Reusable statement for deleteAll(); it must be acquired and released in pairs so the same
     * statement can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Same pattern for the filtered deleteAll(courseId, courseProductId), kept apart because its
     * SQL and bind slots differ.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

    public MusicDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Adapter bound to __db: it prepares the INSERT from createQuery and calls bind for each
        // Music before executing it.
        this.__insertionAdapterOfMusic = new EntityInsertionAdapter<Music>(__db) {
            @Override
            public String createQuery() {
                // Fourteen placeholders in column order. nullif(?, 0) turns an id of 0 into NULL,
                // so a Music left with id 0 is inserted without an explicit key value instead of
                // with key 0. OR ABORT makes a constraint conflict throw, which rolls back the
                // surrounding transaction.
                return "INSERT OR ABORT INTO `music`(`id`,`courseId`,`courseProductId`,`courseTermName`,`musicId`,`image`,`lessonId`,`lessonName`,`name`,`audio`,`isLatest`,`studyNum`,`duration`,`isPlaying`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Music value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.courseId);
                stmt.bindLong(3, value.courseProductId);
                // Nullable strings go through bindNull instead of bindString when null; the same
                // check repeats for image, lessonName, name, audio and isLatest.
                if (value.courseTermName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.courseTermName);
                }
                stmt.bindLong(5, value.musicId);
                if (value.image == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.image);
                }
                stmt.bindLong(7, value.lessonId);
                if (value.lessonName == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.lessonName);
                }
                if (value.name == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.name);
                }
                if (value.audio == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.audio);
                }
                if (value.isLatest == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.isLatest);
                }
                stmt.bindLong(12, value.studyNum);
                stmt.bindLong(13, value.duration);
                final int _tmp;
                // Booleans are stored as integers, true as 1 and false as 0; the readers below
                // turn any nonzero value back into true.
                _tmp = value.isPlaying ? 1 : 0;
                stmt.bindLong(14, _tmp);
            }
        };
        this.__updateAdapterOfMusic = new EntityDeletionOrUpdateAdapter<Music>(__db) {
            @Override
            public String createQuery() {
                // Every column is rewritten, including id, and slot 15 selects the row by that
                // same id, so the id never changes. A Music whose id matches no row updates
                // nothing and raises no error.
                return "UPDATE OR ABORT `music` SET `id` = ?,`courseId` = ?,`courseProductId` = ?,`courseTermName` = ?,`musicId` = ?,`image` = ?,`lessonId` = ?,`lessonName` = ?,`name` = ?,`audio` = ?,`isLatest` = ?,`studyNum` = ?,`duration` = ?,`isPlaying` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Music value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.courseId);
                stmt.bindLong(3, value.courseProductId);
                if (value.courseTermName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.courseTermName);
                }
                stmt.bindLong(5, value.musicId);
                if (value.image == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.image);
                }
                stmt.bindLong(7, value.lessonId);
                if (value.lessonName == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.lessonName);
                }
                if (value.name == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.name);
                }
                if (value.audio == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.audio);
                }
                if (value.isLatest == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.isLatest);
                }
                stmt.bindLong(12, value.studyNum);
                stmt.bindLong(13, value.duration);
                final int _tmp;
                _tmp = value.isPlaying ? 1 : 0;
                stmt.bindLong(14, _tmp);
                // Same value as slot 1, here feeding the WHERE clause.
                stmt.bindLong(15, value.id);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no parameters, so the acquired statement runs without binding.
                return "delete from music";
            }
        };
        this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Slot 1 is courseId and slot 2 is courseProductId, matching the order in which
                // deleteAll binds them.
                return "delete from music where courseId=? and courseProductId=?";
            }
        };
    }

    @Override
    public void insert(Music song) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfMusic.insert(song);
            // Marks the transaction to commit; without this call endTransaction rolls back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(List<Music> songList) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfMusic.insert(songList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(Music song) {
        __db.beginTransaction();
        try {
            __updateAdapterOfMusic.handle(song);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Acquired before the transaction begins and released only in finally, after
        // endTransaction, so the shared statement goes back even when the delete throws.
        final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Removes every row; the number deleted is ignored.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Must follow every acquire; skipping it would keep the shared statement checked out.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteAll(int courseId, int courseProductId) {
        final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll_1.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, courseId);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, courseProductId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll_1.release(_stmt);
        }
    }

    @Override
    public Music load() {
        final String _sql = "select * from music limit(1)";
        // Pooled query object with zero arguments; it must be released in the finally below to
        // return to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up once per cursor by name; a missing column throws
            // IllegalArgumentException before any row is read.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
            final int _cursorIndexOfCourseProductId = _cursor.getColumnIndexOrThrow("courseProductId");
            final int _cursorIndexOfCourseTermName = _cursor.getColumnIndexOrThrow("courseTermName");
            final int _cursorIndexOfMusicId = _cursor.getColumnIndexOrThrow("musicId");
            final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
            final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
            final int _cursorIndexOfLessonName = _cursor.getColumnIndexOrThrow("lessonName");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
            final int _cursorIndexOfIsLatest = _cursor.getColumnIndexOrThrow("isLatest");
            final int _cursorIndexOfStudyNum = _cursor.getColumnIndexOrThrow("studyNum");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfIsPlaying = _cursor.getColumnIndexOrThrow("isPlaying");
            final Music _result;
            // moveToFirst is false for an empty result, which is the only case where this method
            // yields null.
            if(_cursor.moveToFirst()) {
                _result = new Music();
                // id and duration are read as long, the other numeric columns as int; getString
                // gives null for NULL text columns.
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.courseId = _cursor.getInt(_cursorIndexOfCourseId);
                _result.courseProductId = _cursor.getInt(_cursorIndexOfCourseProductId);
                _result.courseTermName = _cursor.getString(_cursorIndexOfCourseTermName);
                _result.musicId = _cursor.getInt(_cursorIndexOfMusicId);
                _result.image = _cursor.getString(_cursorIndexOfImage);
                _result.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
                _result.lessonName = _cursor.getString(_cursorIndexOfLessonName);
                _result.name = _cursor.getString(_cursorIndexOfName);
                _result.audio = _cursor.getString(_cursorIndexOfAudio);
                _result.isLatest = _cursor.getString(_cursorIndexOfIsLatest);
                _result.studyNum = _cursor.getInt(_cursorIndexOfStudyNum);
                _result.duration = _cursor.getLong(_cursorIndexOfDuration);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPlaying);
                _result.isPlaying = _tmp != 0;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on success and on exception, closing the cursor before the query is released.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Music> loadAll() {
        final String _sql = "select * from music";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
            final int _cursorIndexOfCourseProductId = _cursor.getColumnIndexOrThrow("courseProductId");
            final int _cursorIndexOfCourseTermName = _cursor.getColumnIndexOrThrow("courseTermName");
            final int _cursorIndexOfMusicId = _cursor.getColumnIndexOrThrow("musicId");
            final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
            final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
            final int _cursorIndexOfLessonName = _cursor.getColumnIndexOrThrow("lessonName");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
            final int _cursorIndexOfIsLatest = _cursor.getColumnIndexOrThrow("isLatest");
            final int _cursorIndexOfStudyNum = _cursor.getColumnIndexOrThrow("studyNum");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfIsPlaying = _cursor.getColumnIndexOrThrow("isPlaying");
            // getCount sizes the list up front; an empty table gives an empty list, never null.
            final List<Music> _result = new ArrayList<Music>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one and
            // the loop stops after the last row.
            while(_cursor.moveToNext()) {
                final Music _item;
                _item = new Music();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.courseId = _cursor.getInt(_cursorIndexOfCourseId);
                _item.courseProductId = _cursor.getInt(_cursorIndexOfCourseProductId);
                _item.courseTermName = _cursor.getString(_cursorIndexOfCourseTermName);
                _item.musicId = _cursor.getInt(_cursorIndexOfMusicId);
                _item.image = _cursor.getString(_cursorIndexOfImage);
                _item.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
                _item.lessonName = _cursor.getString(_cursorIndexOfLessonName);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.audio = _cursor.getString(_cursorIndexOfAudio);
                _item.isLatest = _cursor.getString(_cursorIndexOfIsLatest);
                _item.studyNum = _cursor.getInt(_cursorIndexOfStudyNum);
                _item.duration = _cursor.getLong(_cursorIndexOfDuration);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPlaying);
                _item.isPlaying = _tmp != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Music> loadAll(int courseId, int courseProductId) {
        final String _sql = "select * from music where courseId=? and courseProductId=?";
        // Two argument slots, filled in order below; the count passed here must match the number
        // of placeholders in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, courseId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, courseProductId);
        // Arguments are bound before the query runs; the statement holds them until it is
        // released.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
            final int _cursorIndexOfCourseProductId = _cursor.getColumnIndexOrThrow("courseProductId");
            final int _cursorIndexOfCourseTermName = _cursor.getColumnIndexOrThrow("courseTermName");
            final int _cursorIndexOfMusicId = _cursor.getColumnIndexOrThrow("musicId");
            final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
            final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
            final int _cursorIndexOfLessonName = _cursor.getColumnIndexOrThrow("lessonName");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
            final int _cursorIndexOfIsLatest = _cursor.getColumnIndexOrThrow("isLatest");
            final int _cursorIndexOfStudyNum = _cursor.getColumnIndexOrThrow("studyNum");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfIsPlaying = _cursor.getColumnIndexOrThrow("isPlaying");
            final List<Music> _result = new ArrayList<Music>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Music _item;
                _item = new Music();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.courseId = _cursor.getInt(_cursorIndexOfCourseId);
                _item.courseProductId = _cursor.getInt(_cursorIndexOfCourseProductId);
                _item.courseTermName = _cursor.getString(_cursorIndexOfCourseTermName);
                _item.musicId = _cursor.getInt(_cursorIndexOfMusicId);
                _item.image = _cursor.getString(_cursorIndexOfImage);
                _item.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
                _item.lessonName = _cursor.getString(_cursorIndexOfLessonName);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.audio = _cursor.getString(_cursorIndexOfAudio);
                _item.isLatest = _cursor.getString(_cursorIndexOfIsLatest);
                _item.studyNum = _cursor.getInt(_cursorIndexOfStudyNum);
                _item.duration = _cursor.getLong(_cursorIndexOfDuration);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPlaying);
                _item.isPlaying = _tmp != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Music> loadAll(String courseTermName) {
        final String _sql = "select * from music where courseTermName=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument is bound as NULL, and in SQL courseTermName = NULL is never true, so
        // null returns an empty list even when rows have a NULL courseTermName.
        if (courseTermName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, courseTermName);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
            final int _cursorIndexOfCourseProductId = _cursor.getColumnIndexOrThrow("courseProductId");
            final int _cursorIndexOfCourseTermName = _cursor.getColumnIndexOrThrow("courseTermName");
            final int _cursorIndexOfMusicId = _cursor.getColumnIndexOrThrow("musicId");
            final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
            final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
            final int _cursorIndexOfLessonName = _cursor.getColumnIndexOrThrow("lessonName");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
            final int _cursorIndexOfIsLatest = _cursor.getColumnIndexOrThrow("isLatest");
            final int _cursorIndexOfStudyNum = _cursor.getColumnIndexOrThrow("studyNum");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfIsPlaying = _cursor.getColumnIndexOrThrow("isPlaying");
            final List<Music> _result = new ArrayList<Music>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Music _item;
                _item = new Music();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.courseId = _cursor.getInt(_cursorIndexOfCourseId);
                _item.courseProductId = _cursor.getInt(_cursorIndexOfCourseProductId);
                _item.courseTermName = _cursor.getString(_cursorIndexOfCourseTermName);
                _item.musicId = _cursor.getInt(_cursorIndexOfMusicId);
                _item.image = _cursor.getString(_cursorIndexOfImage);
                _item.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
                _item.lessonName = _cursor.getString(_cursorIndexOfLessonName);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.audio = _cursor.getString(_cursorIndexOfAudio);
                _item.isLatest = _cursor.getString(_cursorIndexOfIsLatest);
                _item.studyNum = _cursor.getInt(_cursorIndexOfStudyNum);
                _item.duration = _cursor.getLong(_cursorIndexOfDuration);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPlaying);
                _item.isPlaying = _tmp != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Music load(long pos) {
        final String _sql = "select * from music where id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // pos is compared with the id column, the same value insert writes at slot 1 and update
        // uses in its WHERE clause.
        _statement.bindLong(_argIndex, pos);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
            final int _cursorIndexOfCourseProductId = _cursor.getColumnIndexOrThrow("courseProductId");
            final int _cursorIndexOfCourseTermName = _cursor.getColumnIndexOrThrow("courseTermName");
            final int _cursorIndexOfMusicId = _cursor.getColumnIndexOrThrow("musicId");
            final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
            final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
            final int _cursorIndexOfLessonName = _cursor.getColumnIndexOrThrow("lessonName");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
            final int _cursorIndexOfIsLatest = _cursor.getColumnIndexOrThrow("isLatest");
            final int _cursorIndexOfStudyNum = _cursor.getColumnIndexOrThrow("studyNum");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfIsPlaying = _cursor.getColumnIndexOrThrow("isPlaying");
            final Music _result;
            // At most one row is mapped; if several rows share the id, only the first is used.
            if(_cursor.moveToFirst()) {
                _result = new Music();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.courseId = _cursor.getInt(_cursorIndexOfCourseId);
                _result.courseProductId = _cursor.getInt(_cursorIndexOfCourseProductId);
                _result.courseTermName = _cursor.getString(_cursorIndexOfCourseTermName);
                _result.musicId = _cursor.getInt(_cursorIndexOfMusicId);
                _result.image = _cursor.getString(_cursorIndexOfImage);
                _result.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
                _result.lessonName = _cursor.getString(_cursorIndexOfLessonName);
                _result.name = _cursor.getString(_cursorIndexOfName);
                _result.audio = _cursor.getString(_cursorIndexOfAudio);
                _result.isLatest = _cursor.getString(_cursorIndexOfIsLatest);
                _result.studyNum = _cursor.getInt(_cursorIndexOfStudyNum);
                _result.duration = _cursor.getLong(_cursorIndexOfDuration);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPlaying);
                _result.isPlaying = _tmp != 0;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Releases the pooled query last, after the cursor that used it is closed.
            _statement.release();
        }
    }
}
