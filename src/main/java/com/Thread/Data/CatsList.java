/*
 * Maps a JSON record with "id", "name" and "logourl" keys to three public string fields and back.
 * fromJson clears every field to an empty string before copying, so absent keys read as empty.
 */
package com.Thread.Data;

import com.utils.YMJsonInterface;

import org.json.JSONObject;

public class CatsList implements YMJsonInterface {

    private String TAG = "CatsList";
    public String sName;
    public String sId;
    public String sLogourl;

    /**
     * Fills the fields from the given object; a null object leaves all three empty.
     */
    public CatsList(JSONObject josnObject) {
        fromJson(josnObject);
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    /**
     * Builds a new object on each call; the catch exists because put declares a checked
     * JSONException.
     */
    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JsonKey.mId,  sId);
            jsonObject.put(JsonKey.mName,  sName);
            jsonObject.put(JsonKey.mLogourl,  sLogourl);
        } catch (Exception e){

        }
        return jsonObject;
    }

    /**
     * Always returns null; the result lands in this instance's fields. Example: {"id":7} gives sId
     * "7" and empty name and logourl.
     */
    @Override
    public Object fromJson(JSONObject jsonObject) {
        init();
        if(jsonObject != null){
            sId = jsonObject.optString(JsonKey.mId, "");
            sName = jsonObject.optString(JsonKey.mName, "");
            sLogourl = jsonObject.optString(JsonKey.mLogourl,"");
        }
        return null;
    }

    private void init(){
        sId = "";
        sName = "";
        sLogourl = "";
    }

    public static final class JsonKey {
        private static final String mId = "id";
        private static final String mName = "name";
        private static final String mLogourl= "logourl";
    }
}
