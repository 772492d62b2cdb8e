/*
 * A lazily created singleton that stores the current user as an object in shared preferences under
 * one key. getNowUser reads storage again on every call instead of caching the user.
 */
package com.alnerio.tvbox.data;

import com.alnerio.tvbox.JTApplication;
import com.alnerio.tvbox.data.response.UserObj;
import com.brivabex.pbengineertool.model.sp.SPUtil;

public class UserInfoManager {
	String KEY_USERINFO = "key_userinfo";
	private static UserInfoManager manager;

	public static UserInfoManager getInstance() {
		if (manager == null) {
			manager = new UserInfoManager();
		}
		return manager;
	}

	public UserObj getNowUser() {
		UserObj obj = (UserObj) SPUtil.getObjectFromShare(JTApplication
			.getInstance(), KEY_USERINFO);
		if (obj == null) {
			obj = null;
		}
		return obj;
	}

	/**
	 * Saves the user, then hands back the same object so the caller can keep using it.
	 */
	public UserObj setNowUser(UserObj obj) {
        SPUtil.saveObjectToShare(JTApplication.getInstance(), KEY_USERINFO, obj);
		return obj;
	}
}
