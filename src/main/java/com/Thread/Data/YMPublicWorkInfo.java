/*
 * Maps a JSON record with id, name, logourl and alogourl keys to four public string fields and
 * back; parsing happens in the constructor.
 */
package com.Thread.Data;

import com.utils.YMJsonInterface;

import org.json.JSONObject;

public class YMPublicWorkInfo implements YMJsonInterface {

    public String mName;
    public String mId;
    public String mLogourl;
    public String mAlogourl;
    private String TAG = "YMPublicWorkInfo";


    /**
     * Delegates to fromJson; a null object leaves id and name empty.
     */
    public YMPublicWorkInfo(JSONObject josnObject) {
        fromJson(josnObject);
    }


    @Override
    public String toString() {
        return toJson().toString();
    }

    /**
     * The empty catch hides any checked JSONException from put and returns whatever was added.
     */
    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JsonKey.mId,  mId);
            jsonObject.put(JsonKey.mName,  mName);
            jsonObject.put(JsonKey.mLogourl,  mLogourl);
            jsonObject.put(JsonKey.mAlogourl,  mAlogourl);
        } catch (Exception e){

        }
        return jsonObject;
    }

    /**
     * Returns null. With a non-null object each of the four fields is set, missing keys giving "",
     * e.g. {"alogourl":"x"} yields mAlogourl "x" and the rest empty.
     */
    @Override
    public Object fromJson(JSONObject jsonObject) {
        init();
        if(jsonObject != null){
            mId = jsonObject.optString(JsonKey.mId, "");
            mName = jsonObject.optString(JsonKey.mName, "");
            mLogourl = jsonObject.optString(JsonKey.mLogourl, "");
            mAlogourl = jsonObject.optString(JsonKey.mAlogourl, "");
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
        private static final String mAlogourl = "alogourl";

    }
}
