/*
 * Stores app update information keyed by version name: save updates the record for that name or
 * creates one with the server id, and savePath records a downloaded file's path on an existing
 * record.
 */
package com.zenlenix.db.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.VersionUpdate;
import com.zenlenix.db.dao.VersionUpdateDao;
import com.zenlenix.net.response.VersionUpdateResponse;

public class VersionDbModel {

    public static VersionUpdate save(VersionUpdateResponse data) {
        VersionUpdate versionUpdate = getDao().loadByVersionName(data.version);
        if (versionUpdate == null) {
            versionUpdate = new VersionUpdate();
            // The server id is set only on a new record; an existing one keeps its id.
            versionUpdate.id = data.id;
        }
        versionUpdate.versionName = data.version;
        versionUpdate.title = data.title;
        versionUpdate.desc = data.desc;
        versionUpdate.downloadUrl = data.downloadUrl;
        // Only the exact string "1" marks a forced update; null or any other value gives false.
        versionUpdate.forcedUpdate = "1".equals(data.forcedUpdate);
        versionUpdate.status = data.status;

        versionUpdate.save();
        return versionUpdate;
    }

    public static void savePath(String versionName, String path) {
        VersionUpdate versionUpdate = getDao().loadByVersionName(versionName);
        // With no record for that version name the path is not stored.
        if (versionUpdate != null) {
            versionUpdate.path = path;
            versionUpdate.save();
        }
    }

    public static void clear() {
        getDao().deleteAll();
    }

    public static VersionUpdateDao getDao() {
        return DbManager.getInstance().getDataBase().versionDao();
    }
}
