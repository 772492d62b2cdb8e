/*
 * Turns a JSON array of segment objects, each with a start and an end, into a list in array order.
 */
package com.aliyun.timeline.info;

import com.aliyun.common.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeLineInfo {

    private static final String TAG = TimeLineInfo.class.getSimpleName();

    public long start;
    public long end;

    /**
     * A null array gives null, not an empty list. Elements that are not JSON objects are skipped,
     * so the list can be shorter than the array.
     */
    public static List<TimeLineInfo> parseList(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        List<TimeLineInfo> info = new ArrayList<>();
        int len = jsonArray.length();
        for(int i=0;i<len;i++) {
            try {
                JSONObject object = jsonArray.getJSONObject(i);
                TimeLineInfo ti = parse(object);
                if (ti != null) {
                    info.add(ti);
                }
            } catch (JSONException ignored) {
            }
        }
        return info;
    }

    /**
     * Returns null only for a null object; otherwise both fields are read from the same object
     * through JsonUtil.getLong.
     */
    private static TimeLineInfo parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        TimeLineInfo info = new TimeLineInfo();
        info.start = JsonUtil.getLong(jsonObject, "start");
        info.end = JsonUtil.getLong(jsonObject, "end");
        return info;
    }
}
