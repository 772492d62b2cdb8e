/*
 * Declares the User table operations: insert, update, delete all rows, load by id, and load one
 * arbitrary row. The library maps each annotation to SQL.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.Update;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.zenlenix.db.User;

@Dao
public interface UserDao {

    @Update()
    public void update(User user);

    @Insert()
    public void insert(User user);

    @Query("delete from user")
    void deleteAll();

    @Query("select * from user where id=:id")
    public User load(int id);

    @Query("select * from user limit(1)")
    public User load();
}
