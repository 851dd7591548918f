/*
 * Maps a JSON record with id, name, zan and logourl keys to four public string fields. fromJson
 * clears all four before reading, and toJson writes them back under the same keys.
 */
package com.Thread.Data;

import com.utils.YMJsonInterface;

import org.json.JSONObject;

public class WorkList implements YMJsonInterface {

    public String sName;
    public String sId;
    public String sZan;
    public String sLogourl;
    private String TAG = "WorkList";

    /**
     * Parses at construction; with no no-argument constructor each instance comes from JSON,
     * though a null object is accepted and gives empty fields.
     */
    public WorkList(JSONObject josnObject) {
        fromJson(josnObject);
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    /**
     * The empty catch swallows the checked JSONException that put declares.
     */
    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JsonKey.mId,  sId);
            jsonObject.put(JsonKey.mName,  sName);
            jsonObject.put(JsonKey.mZan,  sZan);
            jsonObject.put(JsonKey.mLogourl,  sLogourl);
        } catch (Exception e){

        }
        return jsonObject;
    }

    /**
     * Returns null rather than the object. Example: {"name":"a","zan":3} gives sName "a", sZan
     * "3", and empty id and logourl.
     */
    @Override
    public Object fromJson(JSONObject jsonObject) {
        init();
        if(jsonObject != null){
            sId = jsonObject.optString(JsonKey.mId, "");
            sName = jsonObject.optString(JsonKey.mName, "");
            sZan = jsonObject.optString(JsonKey.mZan,"");
            sLogourl = jsonObject.optString(JsonKey.mLogourl, "");
        }
        return null;
    }

    private void init(){
        sId = "";
        sName = "";
        sZan = "";
        sLogourl = "";
    }

    /**
     * These keys are public, so other code can read or build matching JSON.
     */
    public static final class JsonKey {
        public static final String mId = "id";
        public static final String mName = "name";
        public static final String mZan = "zan";
        public static final String mLogourl = "logourl";
    }
}
