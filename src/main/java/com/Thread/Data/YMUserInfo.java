/*
 * Holds a user's account and profile state as public fields and converts it to and from one flat
 * JSON object. Every field except the boolean login flag is a string, counts and balance included,
 * so callers parse numbers themselves. fromJson always calls init first, which sets the flag to
 * false and every string to empty, then copies each key with an empty or false fallback. toJson
 * writes the same fields under the same keys, so feeding its output to fromJson rebuilds the same
 * values.
 */
package com.Thread.Data;

import com.utils.YMJsonInterface;

import org.json.JSONObject;

/**
 * 保存个人信息
 */

public class YMUserInfo implements YMJsonInterface {
    /**
     * Written as a real boolean under isLogin and read back with optBoolean, so the string "true"
     * in a reply also reads as true.
     */
    public boolean bLogin;
    public String sTargetID;
    public String sWecha;
    public String sWechaname; /*微信名*/
    public String sId;
    public String sRegtime;
    public String sUserName;
    public String sTruename;
    public String sAlertmsg;
    public String sMycarcnt;
    public String sPortrait;
    public String sTel;
    /**
     * Read under the mixed-case key registrationID; key lookup is case-sensitive, so a reply using
     * another casing leaves it empty.
     */
    public String sRegistrationID;
    public String sIsstatus;
    public String sPwd;
    public String sRtoken;
    private String TAG = "YMUserInfo";
    public String sQQ;
    public String sZfbaccount;
    public String sAddress;
    /**
     * Balance is text; an unset value is "" rather than "0", so numeric parsing must handle the
     * empty case.
     */
    public String sBalance;
    public String sInfo;
    /**
     * Its key keeps the uppercase prefix, SFZnumber, unlike the lowercase keys around it, and must
     * match the reply exactly.
     */
    public String sSFZnumber;
    public String sCats;
    /**
     * Like the other counts, this is a string that reads "" when the reply lacks it.
     */
    public String sMsgcount; /*消息数*/
    public String sCatsname;
    public String sSysmsgcount; /*系统消息数*/
    public String sGuanzhucount; /*关注数*/
    public String sMyfans;      /*我的粉丝*/
    public String sMyfanscount; /*粉丝数*/
    public String sIsclose;     /*账号是否被关闭*/
    public String sToken;
    public String sMyguanzhu;
    public String sMyshou;

    /**
     * Starts from the cleared state: not logged in, every string empty.
     */
    public YMUserInfo() {
        fromJson(null);
    }

    /**
     * Copies the given object's keys; a null object gives the same cleared state as the
     * no-argument constructor.
     */
    public YMUserInfo(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    /**
     * Key names are public so other code can read or build matching JSON; each constant is the
     * wire name for the field of similar name.
     */
    public static final class JsonKey {
        public static final String IsLogin = "isLogin";
        public static final String UserName = "username";
        public static final String PWD = "password";
        public static final String MyFans = "myfans";
        public static final String GZCount = "guanzhucount";
        public static final String CatsName = "catsname";
        public static final String MsgCount = "msgcount";
        public static final String TargetId = "targetID";
        public static final String TrueName = "truename";
        public static final String Tel = "tel";
        public static final String SysMsgCount = "sysmsgcount";
        public static final String MyShou = "myshou";
        public static final String Info = "info";
        public static final String Cats = "cats";
        public static final String Id = "id";
        public static final String Balance = "balance";
        public static final String Wecha = "wecha";
        public static final String Token = "token";
        public static final String QQ = "qq";
        public static final String zfbacCount = "zfbaccount";
        public static final String Isstatus = "isstatus";
        public static final String MyGZ = "myguanzhu";
        public static final String RToken = "rtoken";
        public static final String RegId = "registrationID";
        public static final String MyFansCount = "myfanscount";
        public static final String Portrait = "portrait";
        public static final String WechaName = "wechaname";
        public static final String Regtime = "regtime";
        public static final String IsClose = "isclose";
        public static final String AlertMsg = "alertmsg";
        public static final String Address = "address";
        public static final String MyCarcnt = "mycarcnt";
        public static final String SFZnumber = "SFZnumber";
        public static final String ModifyPrice = "ModifyPrice";
        
    }

    /**
     * Returns the full toJson text of every field, not a short summary.
     */
    @Override
    public String toString() {
        return toJson().toString();
    }

    /**
     * Builds a fresh object holding all 33 fields; the checked JSONException from put is caught
     * and ignored, and whatever was added so far is returned.
     */
    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JsonKey.IsLogin,  bLogin);
            jsonObject.put(JsonKey.UserName,  sUserName);
            jsonObject.put(JsonKey.PWD,  sPwd);
            jsonObject.put(JsonKey.MyFans,  sMyfans);
            jsonObject.put(JsonKey.GZCount,  sGuanzhucount);
            jsonObject.put(JsonKey.CatsName,  sCatsname);
            jsonObject.put(JsonKey.MsgCount,  sMsgcount);
            jsonObject.put(JsonKey.TargetId,  sTargetID);
            jsonObject.put(JsonKey.TrueName,  sTruename);
            jsonObject.put(JsonKey.Tel,  sTel);
            jsonObject.put(JsonKey.SysMsgCount,  sSysmsgcount);
            jsonObject.put(JsonKey.MyShou,  sMyshou);
            jsonObject.put(JsonKey.Info,  sInfo);
            jsonObject.put(JsonKey.Cats,  sCats);
            jsonObject.put(JsonKey.Id,  sId);
            jsonObject.put(JsonKey.Balance,  sBalance);
            jsonObject.put(JsonKey.Wecha,  sWecha);
            jsonObject.put(JsonKey.Token,  sToken);
            jsonObject.put(JsonKey.QQ,  sQQ);
            jsonObject.put(JsonKey.zfbacCount,  sZfbaccount);
            jsonObject.put(JsonKey.Isstatus,  sIsstatus);
            jsonObject.put(JsonKey.MyGZ,  sMyguanzhu);
            jsonObject.put(JsonKey.RToken,  sRtoken);
            jsonObject.put(JsonKey.RegId,  sRegistrationID);
            jsonObject.put(JsonKey.MyFansCount,  sMyfanscount);
            jsonObject.put(JsonKey.Portrait,  sPortrait);
            jsonObject.put(JsonKey.WechaName,  sWechaname);
            jsonObject.put(JsonKey.Regtime,  sRegtime);
            jsonObject.put(JsonKey.IsClose,  sIsclose);
            jsonObject.put(JsonKey.AlertMsg,  sAlertmsg);
            jsonObject.put(JsonKey.Address,  sAddress);
            jsonObject.put(JsonKey.MyCarcnt,  sMycarcnt);
            jsonObject.put(JsonKey.SFZnumber,  sSFZnumber);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Returns null; the result is in this instance. Each key maps to exactly one field, so read
     * order does not matter. Example: {"isLogin":true,"username":"a","balance":12.5} sets bLogin
     * true, sUserName "a", sBalance "12.5", and every other field stays empty.
     */
    @Override
    public Object fromJson(JSONObject jsonObject) {
        // Clearing first means keys absent from this object cannot keep values from an earlier
        // parse into the same instance.
        init();
        if(jsonObject != null){
            // optBoolean gives false for a missing key or a value it cannot read as a boolean.
            bLogin = jsonObject.optBoolean(JsonKey.IsLogin, false);
            // optString turns non-string values into text, so a numeric username or count arrives
            // as its decimal string.
            sUserName = jsonObject.optString(JsonKey.UserName, "");
            sPwd = jsonObject.optString(JsonKey.PWD,"");
            sMyfans = jsonObject.optString(JsonKey.MyFans, "");
            sGuanzhucount = jsonObject.optString(JsonKey.GZCount,"");
            sCatsname = jsonObject.optString(JsonKey.CatsName,"");
            sMsgcount = jsonObject.optString(JsonKey.MsgCount,"");
            sTargetID = jsonObject.optString(JsonKey.TargetId,"");
            sTruename = jsonObject.optString(JsonKey.TrueName,"");
            sTel = jsonObject.optString(JsonKey.Tel,"");
            sSysmsgcount = jsonObject.optString(JsonKey.SysMsgCount,"");
            sMyshou = jsonObject.optString(JsonKey.MyShou,"");
            sInfo = jsonObject.optString(JsonKey.Info,"");
            sCats = jsonObject.optString(JsonKey.Cats,"");
            sId = jsonObject.optString(JsonKey.Id,"");
            sBalance = jsonObject.optString(JsonKey.Balance,"");
            sWecha = jsonObject.optString(JsonKey.Wecha,"");
            sToken = jsonObject.optString(JsonKey.Token,"");
            sQQ = jsonObject.optString(JsonKey.QQ,"");
            sZfbaccount = jsonObject.optString(JsonKey.zfbacCount,"");
            sIsstatus = jsonObject.optString(JsonKey.Isstatus,"");
            sMyguanzhu = jsonObject.optString(JsonKey.MyGZ,"");
            sRtoken = jsonObject.optString(JsonKey.RToken,"");
            sRegistrationID = jsonObject.optString(JsonKey.RegId,"");
            sMyfanscount = jsonObject.optString(JsonKey.MyFansCount,"");
            sPortrait = jsonObject.optString(JsonKey.Portrait,"");
            sWechaname = jsonObject.optString(JsonKey.WechaName,"");
            sRegtime = jsonObject.optString(JsonKey.Regtime,"");
            sIsclose = jsonObject.optString(JsonKey.IsClose,"");
            sAlertmsg = jsonObject.optString(JsonKey.AlertMsg,"");
            sAddress = jsonObject.optString(JsonKey.Address,"");
            sMycarcnt = jsonObject.optString(JsonKey.MyCarcnt,"");
            sSFZnumber = jsonObject.optString(JsonKey.SFZnumber,"");
        }
        return null;
    }

    /**
     * Resets every field that fromJson reads, so a reused instance starts from the same state as a
     * new one.
     */
    private void init(){
        bLogin = false;
        sUserName = "";
        sPwd = "";
        sMyfans = "";
        sGuanzhucount = "";
        sCatsname = "";
        sMsgcount = "";
        sTargetID = "";
        sTruename = "";
        sTel = "";
        sSysmsgcount = "";
        sMyshou = "";
        sInfo = "";
        sCats = "";
        sId = "";
        sBalance = "";
        sWecha = "";
        sToken = "";
        sQQ = "";
        sZfbaccount = "";
        sIsstatus = "";
        sMyguanzhu = "";
        sRtoken = "";
        sRegistrationID = "";
        sMyfanscount = "";
        sPortrait = "";
        sWechaname = "";
        sRegtime = "";
        sIsclose = "";
        sAlertmsg = "";
        sAddress = "";
        sMycarcnt = "";
        sSFZnumber = "";
    }



}
