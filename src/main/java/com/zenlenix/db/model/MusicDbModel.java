/*
 * Flattens course audio beans, grouped by term, into Music rows and writes them in one batch
 * insert. Rows can then be read back by course pair or by term name.
 */
package com.zenlenix.db.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.Music;
import com.zenlenix.db.dao.MusicDao;
import com.zenlenix.net.bean.CourseAudioBean;
import com.zenlenix.net.bean.CourseAudioContentBean;
import com.miroto.xlog.Logger;

import java.util.ArrayList;
import java.util.List;

public class MusicDbModel {

    public static List<Music> getMusicList(int courseId, int courseProductId) {
        return getDao().loadAll(courseId, courseProductId);
    }

    public static List<Music> getMusicList(String courseTermName) {
        return getDao().loadAll(courseTermName);
    }

    /**
     * A null list returns null and leaves the table untouched. Otherwise every Music row is
     * deleted, not only those of this course, before the new rows are built.
     */
    public static List<Music> save(int courseId, int courseProductId, List<CourseAudioBean> courseAudioBeanList) {
        if (courseAudioBeanList == null) {
            return null;
        }
        clearAll();
        List<Music> ret = new ArrayList<>();
        // An empty list still clears the table and returns an empty list.
        if (courseAudioBeanList.size() == 0) {
            return ret;
        }
        for (int i = 0; i < courseAudioBeanList.size(); i++) {
            String courseTermName = courseAudioBeanList.get(i).courseTermName;
            List<CourseAudioContentBean> contentBeanList = courseAudioBeanList.get(i).contentList;
            // Terms without content add no rows. For example, term A with 3 items and term B with
            // none give 3 rows, each tagged with courseTermName A.
            if (contentBeanList == null || contentBeanList.size() <= 0) {
                continue;
            }
            for (int j = 0; j < courseAudioBeanList.get(i).contentList.size(); j++) {
                CourseAudioContentBean bean = courseAudioBeanList.get(i).contentList.get(j);
                Music music = new Music();
                music.courseId = courseId;
                music.courseProductId = courseProductId;
                music.courseTermName = courseTermName;
                music.lessonName = bean.lessonName;
                music.musicId = bean.id;
                music.name = bean.name;
                music.image = bean.image;
                music.audio = bean.audio;
                music.isLatest = bean.isLatest;
                music.studyNum = bean.studyNum;
                ret.add(music);
            }
        }
        // Rows are inserted together only after both loops finish, so the returned list is exactly
        // what was handed to the DAO.
        getDao().insert(ret);
        Logger.e("save end");
        return ret;
    }

    /**
     * Removes only the rows for this course pair, unlike clearAll.
     */
    public static void clear(int courseId, int courseProductId) {
        getDao().deleteAll(courseId,courseProductId);
    }

    public static void clearAll() {
        getDao().deleteAll();
    }

    public static MusicDao getDao() {
        return DbManager.getInstance().getDataBase().musicDao();
    }
}
