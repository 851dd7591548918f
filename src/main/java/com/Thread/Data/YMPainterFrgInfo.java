/*
 * Holds a profile record parsed from JSON: id, portrait, username, work and fan counts, category
 * list, info text, and a work list kept as raw text. init resets the counts to "0" and everything
 * else to empty before each parse. toJson writes every field back under the same keys fromJson
 * reads.
 */
package com.Thread.Data;

import com.utils.YMJsonInterface;

import org.json.JSONObject;

/**
 * 画师信息
 */
public class YMPainterFrgInfo implements YMJsonInterface {

    private String TAG;
    public String sUid;
    public String sPortrait;
    public String sUserName;
    /**
     * Both constructors run init, which sets these counts again, so the "0" seen after
     * construction comes from init.
     */
    public String sWorkcount="0";
    public String sMyfanscount="0";
    public String sCatlist;
    /**
     * Holds the "worklist" value as text; optString turns a JSON array into its JSON string form,
     * so callers must parse it again.
     */
    public String workLists;
    public String sInfo;

    /**
     * Gives an empty profile whose counts read "0".
     */
    public YMPainterFrgInfo(){
        TAG = "YMPainterFrgInfo";
        fromJson(null);
    }

    public YMPainterFrgInfo(JSONObject jsonObject){
        TAG = "YMPainterFrgInfo";
        fromJson(jsonObject);
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    /**
     * Any checked JSONException from put is swallowed, and the object built so far is returned.
     */
    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JsonKey.uId,  sUid);
            jsonObject.put(JsonKey.portrait,  sPortrait);
            jsonObject.put(JsonKey.username,  sUserName);
            jsonObject.put(JsonKey.workcount,  sWorkcount);
            jsonObject.put(JsonKey.myfanscount,  sMyfanscount);
            jsonObject.put(JsonKey.info,  sInfo);
            jsonObject.put(JsonKey.catlist,  sCatlist);
            jsonObject.put(JsonKey.workList,  workLists);
        } catch (Exception e){

        }
        return jsonObject;
    }

    /**
     * Returns null. With a non-null object the counts fall back to "" rather than "0" when their
     * keys are missing, so {} gives empty counts while a null argument keeps "0".
     */
    @Override
    public Object fromJson(JSONObject jsonObject) {
        init();
        if(jsonObject != null){
            sUid = jsonObject.optString(JsonKey.uId, "");
            sPortrait = jsonObject.optString(JsonKey.portrait, "");
            sUserName = jsonObject.optString(JsonKey.username,"");
            sWorkcount = jsonObject.optString(JsonKey.workcount, "");
            sMyfanscount = jsonObject.optString(JsonKey.myfanscount,"");
            sCatlist = jsonObject.optString(JsonKey.catlist, "");
            sInfo = jsonObject.optString(JsonKey.info,"");
            workLists = jsonObject.optString(JsonKey.workList, "");
        }
        return null;
    }

    private void init(){
        sUid = "";
        sPortrait = "";
        sUserName = "";
        sWorkcount = "0";
        sMyfanscount = "0";
        sCatlist = "";
        sInfo = "";
        workLists = "";
    }

    /**
     * The "id" key feeds sUid.
     */
    public static final class JsonKey {
        private static final String uId = "id";
        private static final String portrait = "portrait";
        private static final String username = "username";
        private static final String workcount = "workcount";
        private static final String myfanscount = "myfanscount";
        private static final String catlist = "catlist";
        private static final String workList = "worklist";
        private static final String info = "info";
    }
}
