/*
 * Maps a JSON record with id, name, logourl and zan keys to four public string fields and
 * serializes them back under the same keys.
 */
package com.Thread.Data;

import com.utils.YMJsonInterface;

import org.json.JSONObject;

public class YMMyWorkInfo implements YMJsonInterface {

    private String TAG = "YMMyWorkInfo";
    public String mName;
    public String mId;
    public String mLogourl;
    public String mZan;


    /**
     * Parsing happens here; the fields stay public, so later code may overwrite them directly.
     */
    public YMMyWorkInfo(JSONObject josnObject) {
        fromJson(josnObject);
    }


    @Override
    public String toString() {
        return toJson().toString();
    }

    /**
     * Puts all four fields under the keys fromJson reads; a put error is silently ignored.
     */
    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JsonKey.mId,  mId);
            jsonObject.put(JsonKey.mName,  mName);
            jsonObject.put(JsonKey.mLogourl,  mLogourl);
            jsonObject.put(JsonKey.mZan,  mZan);
        } catch (Exception e){

        }
        return jsonObject;
    }

    /**
     * Returns null. init clears only id and name; with a non-null object all four fields are then
     * set by optString, e.g. {"zan":2} gives mZan "2" and an empty logourl.
     */
    @Override
    public Object fromJson(JSONObject jsonObject) {
        init();
        if(jsonObject != null){
            mId = jsonObject.optString(JsonKey.mId, "");
            mName = jsonObject.optString(JsonKey.mName, "");
            mLogourl = jsonObject.optString(JsonKey.mLogourl, "");
            mZan = jsonObject.optString(JsonKey.mZan,"");
        }
        return null;
    }

    private void init(){
        mId = "";
        mName = "";
    }

    public static final class JsonKey {

        private static final String mId = "id";
        private static final String mName = "name";
        private static final String mLogourl = "logourl";
        private static final String mZan = "zan";
    }
}
