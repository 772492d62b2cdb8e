package com.zenlenix.db.dao;

import android.arch.persistence.room.af;
import android.arch.persistence.room.b_2;
import android.arch.persistence.room.m;
import android.arch.persistence.room.q;

import com.zenlenix.db.Baby;

@b_2
public interface BabyDao {

    @m
    void insert(Baby baby);

    @af
    void update(Baby baby);

    @q(a = "delete from baby")
    void deleteAll();

    @q(a = "select * from baby where id=:id")
    Baby load(int id);

    /**
     * With no ORDER BY, which row limit(1) returns is unspecified when the table holds several.
     */
    @q(a = "select * from baby limit(1)")
    Baby load();
}
