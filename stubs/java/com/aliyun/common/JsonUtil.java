/*
 * Stand-in for the part of the Aliyun player SDK's com.aliyun.common not in the tree, written from
 * its callers (timeline/info/LiveTimeInfo, TimeLineInfo): getLong(JSONObject, String).
 */
package com.aliyun.common;

import org.json.JSONObject;

public class JsonUtil {

    /** The long under the key, or 0 when it is absent or not a number. */
    public static long getLong(JSONObject json, String key) {
        return json.optLong(key, 0L);
    }
}
