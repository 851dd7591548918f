/*
 * Maps a JSON record with "id" and "img" keys to two public string fields and serializes them
 * back, resetting both to empty before each parse.
 */
package com.Thread.Data;

import com.utils.YMJsonInterface;

import org.json.JSONObject;

public class TopFlash implements YMJsonInterface {

    private static final String TAG = "TopFlash";
    public String sId;
    public String sImg;

    /**
     * Yields an instance whose id and image are both empty strings.
     */
    public TopFlash(){
        fromJson(null);
    }
    public TopFlash(JSONObject jsonObject){
        fromJson(jsonObject);
    }
    @Override
    public String toString() {
        return toJson().toString();
    }

    /**
     * A failing put is printed, and the partly filled object is still returned.
     */
    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JsonKey.Id, sId);
            jsonObject.put(JsonKey.Img, sImg);
        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns null; missing keys and a null argument both leave empty strings.
     */
    @Override
    public Object fromJson(JSONObject jsonObject) {
        init();
        if(jsonObject != null){
            sId = jsonObject.optString(JsonKey.Id, "");
            sImg = jsonObject.optString(JsonKey.Img, "");
        }
        return null;
    }

    private void init(){
        sId = "";
        sImg = "";
    }

    public static final class JsonKey{
        private static final String Img = "img";
        private static final String Id = "id";
    }
}
