/*
 * Holds one parsed live-timeline response: the server's current time and its list of segments.
 */
package com.aliyun.timeline.info;

import com.aliyun.common.JsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveTimeInfo {

    private static final String TAG = "a";

    public long current;
    public List<TimeLineInfo> timeline;

    /**
     * A null object gives current 0 and a null timeline. A missing or non-array "timeline" field
     * leaves timeline null, while current is still read.
     */
    public static LiveTimeInfo parse(JSONObject jsonObject) {
        LiveTimeInfo info = new LiveTimeInfo();
        if (jsonObject == null) {
            return info;
        }
        info.current = JsonUtil.getLong(jsonObject, "current");
        try {
            info.timeline = TimeLineInfo.parseList(jsonObject.getJSONArray("timeline"));
        } catch (JSONException ignored) {
        }
        return info;
    }
}
