/*
 * Room entity for the user table, keyed by a manually set int id, holding the account token and
 * profile fields. save upserts through UserDao after loading the id, and isMain reads the
 * isMainCustomer flag.
 */
package com.zenlenix.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.dao.UserDao;

@Entity(tableName = "user")
public class User extends BaseTable {
    @PrimaryKey
    public int id;
    public String token;
    public String mobile;
    public String type;
    public String gender;
    public String headimg;
    public String nickname;
    public String realname;
    public String username;
    public int familyId;
    /**
     * Boxed Integer, so courseNum can be null where the int fields default to 0.
     */
    public Integer courseNum;
    public String isMainCustomer;//1主顾问
    public int registerChannelId;//注册渠道ID
    public int firstPurchageChannelId;//首购渠道ID
    public String totalCost;//用户总花费
    public String status;//用户状态
    public long dateCreated;

    public boolean isMain() {
        // True only for the exact string "1". Null, "0" or " 1" all give false, and calling equals
        // on the literal avoids a null dereference.
        return "1".equals(isMainCustomer);
    }

    @Override
    public long save() {
        UserDao dao = getDao(UserDao.class);
        // Whether to update or insert is decided by whether a row already exists for id.
        User user = dao.load(id);
        if (user != null) {
            dao.update(this);
        } else {
            dao.insert(this);
        }
        return 0;
    }

    @Override
    public String toString() {
        return "User{" +
                "id=" + id +
                ", token='" + token + '\'' +
                ", mobile='" + mobile + '\'' +
                ", type=" + type +
                ", gender='" + gender + '\'' +
                ", headimg='" + headimg + '\'' +
                ", nickname='" + nickname + '\'' +
                ", realname='" + realname + '\'' +
                ", username='" + username + '\'' +
                ", familyId=" + familyId +
                ", courseNum=" + courseNum +
                ", isMainCustomer=" + isMainCustomer +
                ", registerChannelId=" + registerChannelId +
                ", firstPurchageChannelId=" + firstPurchageChannelId +
                ", totalCost='" + totalCost + '\'' +
                ", status=" + status +
                ", dateCreated=" + dateCreated +
                '}';
    }
}
