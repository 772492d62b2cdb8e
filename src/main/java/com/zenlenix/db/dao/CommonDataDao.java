package com.zenlenix.db.dao;

import android.arch.persistence.room.af;
import android.arch.persistence.room.b_2;
import android.arch.persistence.room.m;
import android.arch.persistence.room.q;

import com.zenlenix.db.CommonData;

@b_2
public interface CommonDataDao {

    @m
    void insert(CommonData baby);

    @af
    void update(CommonData baby);

    @q(a = "delete from common_data")
    void deleteAll();

    @q(a = "select * from common_data where id=:id")
    CommonData load(int id);

    /**
     * Without ORDER BY, the row limit(1) returns is not fixed when common_data holds several rows.
     */
    @q(a = "select * from common_data limit(1)")
    CommonData load();
}
