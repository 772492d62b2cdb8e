/*
 * Collects named playback parameters in a map and turns them into one JSON object string;
 * setPreviewTime and setHlsUriToken store under fixed keys through the same put methods.
 */
package com.aliyun.player;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParams {

    private Map<String, Object> params = new HashMap<>();

    public void setPreviewTime(int previewTime){
        put("PreviewTime", previewTime);
    }

    public void setHlsUriToken(String hlsUriToken){
        put("MtsHlsUriToken", hlsUriToken);
    }

    /**
     * A null key is ignored, and a repeated key replaces the earlier value, even across the String
     * and int overloads.
     */
    public void put(String key, String value){
        if(key != null){
            params.put(key, value);
        }
    }

    public void put(String key, int value){
        if(key != null){
            params.put(key, value);
        }
    }

    public String toJson(){
        // Nothing stored yields an empty string rather than "{}"; key order in the output follows
        // HashMap iteration and is not fixed.
        if(params.isEmpty()){
            return "";
        }
        JSONObject jsonObject = new JSONObject();
        for(String key: params.keySet()) {
            try {
                jsonObject.put(key, params.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

}
