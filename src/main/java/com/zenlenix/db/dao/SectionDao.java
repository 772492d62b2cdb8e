package com.zenlenix.db.dao;

import android.arch.persistence.room.af;
import android.arch.persistence.room.b_2;
import android.arch.persistence.room.m;
import android.arch.persistence.room.q;

import com.zenlenix.db.Section;

import java.util.List;

@b_2
public interface SectionDao {

    @m
    void insert(Section section);

    @af
    void update(Section section);

    @q(a = "delete from section")
    void deleteAll();

    /**
     * With no ORDER BY, which row load() returns is up to SQLite.
     */
    @q(a = "select * from section limit(1)")
    Section load();

    @q(a = "select * from section")
    List<Section> loadAll();

    @q(a = "select * from section where id=:id")
    Section load(long id);
}
