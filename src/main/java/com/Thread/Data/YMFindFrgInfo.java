package com.Thread.Data;

import com.utils.YMJsonInterface;

import org.json.JSONObject;

/**
 * Maps a JSON record with id, logourl, content and overtime keys to public fields. Overtime is
 * kept as a long that falls back to 1000 when absent or unusable, and the no-argument constructor
 * yields that default state.
 */
public class YMFindFrgInfo implements YMJsonInterface {
    public String sId;
    public String sLogoUrl;
    /**
     * Filled through optInt, so it only ever holds values that fit in an int.
     */
    public long sOverTime;
    public String sContent;
    private String TAG = "YMFindFrgInfo";

    public YMFindFrgInfo (){
        fromJson(null);
    }

    public YMFindFrgInfo(JSONObject jsonObject){
        fromJson(jsonObject);
    }

    public static final class JsonKey{
        private static final String mId = "id";
        private static final String mLogoUrl = "logourl";
        private static final String mOverTime = "overtime";
        private static final String mContent = "content";
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    /**
     * Writes sOverTime as a number, not a string, so a round trip through fromJson keeps it
     * numeric.
     */
    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JsonKey.mId,  sId);
            jsonObject.put(JsonKey.mContent,  sContent);
            jsonObject.put(JsonKey.mLogoUrl,  sLogoUrl);
            jsonObject.put(JsonKey.mOverTime,  sOverTime);
        } catch (Exception e){
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * init restores 1000 first and optInt falls back to 1000 as well, so {"overtime":"abc"} and {}
     * both give 1000, while {"overtime":30} gives 30.
     */
    @Override
    public Object fromJson(JSONObject jsonObject) {
        init();
        if(jsonObject != null){
            sId = jsonObject.optString(JsonKey.mId, "");
            sContent = jsonObject.optString(JsonKey.mContent, "");
            sLogoUrl = jsonObject.optString(JsonKey.mLogoUrl,"");
            sOverTime = jsonObject.optInt(JsonKey.mOverTime,1000);
        }
        return null;
    }

    private void init(){
        sId = "";
        sLogoUrl = "";
        sOverTime = 1000;
        sContent = "";
    }
}
