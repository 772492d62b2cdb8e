package com.zenlenix.db.dao;

import android.arch.persistence.room.af;
import android.arch.persistence.room.b_2;
import android.arch.persistence.room.m;
import android.arch.persistence.room.q;

import com.zenlenix.db.User;

@b_2
public interface UserDao {

    @af()
    public void update(User user);

    @m()
    public void insert(User user);

    @q(a="delete from user")
    void deleteAll();

    @q(a = "select * from user where id=:id")
    public User load(int id);

    /**
     * No ORDER BY: with several users stored, it is not fixed which one this returns.
     */
    @q(a = "select * from user limit(1)")
    public User load();
}
