/*
 * Replaces the stored sections with those from a network list and reads them back by id or all at
 * once.
 */
package com.zenlenix.db.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.Section;
import com.zenlenix.db.dao.SectionDao;
import com.zenlenix.net.bean.SectionBean;
import com.miroto.xlog.Logger;

import java.util.List;

public class SectionDbModel {

    public static Section getSection(int id) {
        return getDao().load(id);
    }

    public static List<Section> getAll() {
        return getDao().loadAll();
    }

    public static void save(List<SectionBean> list) {
        // A null list is logged and returns before clear, so existing sections survive; an empty
        // list empties the table.
        if (list == null) {
            Logger.i("list is null");
            return;
        }

        clear();

        // Each bean's id becomes sectionId, and each section is saved one at a time.
        for (SectionBean bean : list) {
            Section section = new Section();
            section.sectionId = bean.id;
            section.code = bean.code;
            section.name = bean.name;
            section.image = bean.image;
            section.dayOfTheWeek = bean.dayOfTheWeek;
            section.save();
        }
    }

    public static void clear() {
        getDao().deleteAll();
    }

    public static SectionDao getDao() {
        return DbManager.getInstance().getDataBase().sectionDao();
    }
}
