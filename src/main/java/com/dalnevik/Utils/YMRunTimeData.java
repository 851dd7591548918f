/*
 * Holds one process-wide set of logged-in user profile values as strings and moves them between
 * memory, a JSONObject and a disk cache entry. getInstance creates the single object lazily, and
 * its constructor resets every field through init. saveToDiskCache serialises the fields via
 * toJson and writes the bytes under the TAG key; loadFromDiskCache reads that entry back, parses
 * it and hands it to parserJson, which resets everything before copying the keys it finds. Both
 * paths use the same DataKey names, so a value survives a save and reload only if both methods map
 * it.
 */
package com.dalnevik.Utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.DiskCache.MyDiskCache;

import java.io.FileInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  运行时数据 设为单列
 */
public class YMRunTimeData implements MyDiskCache.DiskCacheIo{


    /**
     * Single shared object, created on the first getInstance call and never replaced afterwards.
     */
    private static YMRunTimeData instance = null;
    /**
     * Also used as the disk cache key in both loadFromDiskCache and saveToDiskCache, so renaming
     * it points both methods at a different cache entry.
     */
    private String TAG = "YMRunTimeData";
    /**
     * The login flag is the only field that toJson and parserJson do not map, so it is never
     * written to disk. Because init runs on every parse, reloading from the cache always leaves it
     * false.
     */
    private boolean d_bUsrLogin;//登录状态
    private String d_UserName;//登录 帐号
    private String d_Pwd;//登录 密码
    private String d_myfans;//我的粉丝
    private String d_guanzhucount;//关注数
    private String d_catsname;
    private String d_msgcount;//消息数
    private String d_targetID;
    private String d_truename;//真实姓名
    private String d_tel;//手机
    private String d_sysmsgcount;//系统消息数
    private String d_myshou;
    private String d_info;
    private String d_cats;
    private String d_id;
    private String d_balance;//帐户余额
    private String d_wecha;//微信号
    private String d_token;//帐户 token
    private String d_qq;//qq号码
    private String d_zfbaccount;//支付宝账号
    private String d_isstatus;//认证状态
    private String d_myguanzhu;//我关注了多少人
    private String d_rtoken;//刷新token
    private String d_registrationID;//极光的注册 id
    private String d_myfanscount;//我的粉丝数
    private String d_portrait;//头像
    private String d_wechaname;//微信名
    private String d_regtime;//注册时间
    private String d_isclose;
    private String d_alertmsg;//弹框信息
    private String d_address;//地址
    private String d_mycarcnt;
    private String d_SFZnumber;//身份证号

    /**
     * Private, so getInstance is the only way to obtain the object; init puts every field in a
     * known empty state.
     */
    private YMRunTimeData()
    {
        init();
    }
    /**
     * 从缓存加载 用户 登录信息
     *
     * @param cxt 调用者上下文环境
     */
    @Override
    public void loadFromDiskCache(@NonNull Context cxt) {
        // Assertions are usually disabled on Android, so the if below is what actually guards
        // against a null context.
        assert (cxt != null);
        if (cxt != null) {
            JSONObject JO = null;
            // Reads the entry saved by saveToDiskCache under the same TAG key; a null stream means
            // nothing is cached, and then the current fields are left untouched.
            FileInputStream fs = MyDiskCache.getInstance(cxt).DcLoadStream(TAG);
            if (fs != null) {
                String sJson = MyDiskCache.Transformation.InputStreamToString(fs);
                // An empty or missing text is skipped, so JO stays null and no reset happens.
                if (!TextUtils.isEmpty(sJson)) {
                    try {
                        JO = new JSONObject(sJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (JO != null) {
                // parserJson resets every field before reading, so keys absent from the cache come
                // back as empty strings, not as the values held before the load.
                parserJson(JO);
            }
        }
    }

    /**
     * 保存用户 登录信息到磁盘
     * The password is left out: it stays in memory only.
     *
     * @param cxt 调用者上下文环境
     */
    @Override
    public void saveToDiskCache(@NonNull Context cxt) {
        assert cxt != null;
        // toJson writes every mapped field, including the password, so the key is removed from
        // this copy before writing.
        JSONObject JO = toJson();
        // Because the password key is missing, a later load leaves d_Pwd as the empty string set
        // by init.
        JO.remove(DataKey.PWD);
        // The JSON text overwrites the whole entry under TAG, and getBytes() encodes it with the
        // platform default charset.
        MyDiskCache.getInstance(cxt).DcSaveBytes(TAG, JO.toString().getBytes());
        MyDiskCache.getInstance(cxt).DcFluch();
    }
    /**
     * 初始化
     */
    private void init()
    {
        // Every string starts as "" rather than null, so toJson never puts a null value and
        // callers can read any getter without a null check.
        setD_bUsrLogin(false);
        setD_UserName("");
        setD_Pwd("");
        setD_myfans("");
        setD_guanzhucount("");
        setD_catsname("");
        setD_msgcount("");
        setD_targetID("");
        setD_truename("");
        setD_tel("");
        setD_sysmsgcount("");
        setD_myshou("");
        setD_info("");
        setD_info("");
        setD_cats("");
        setD_id("");
        setD_balance("");
        setD_wecha("");
        setD_token("");
        setD_qq("");
        setD_zfbaccount("");
        setD_isstatus("");
        setD_myguanzhu("");
        setD_rtoken("");
        setD_registrationID("");
        setD_myfanscount("");
        setD_portrait("");
        setD_wechaname("");
        setD_regtime("");
        setD_isclose("");
        setD_alertmsg("");
        setD_address("");
        setD_mycarcnt("");
        setD_SFZnumber("");
    }

    /**
     * Synchronized so that two threads calling at the same time cannot each build their own
     * object; later calls just return the stored one.
     */
    public static synchronized YMRunTimeData getInstance()
    {
        if(instance==null) {
             instance=new YMRunTimeData();
        }
        return instance;
    }
    /**
     * Maps every string field to its DataKey name. The login flag is left out, and the password is
     * included, so callers that write this object anywhere must remove the password themselves.
     */
    public JSONObject toJson() {
        JSONObject JO = new JSONObject();
        try {
            JO.put(DataKey.UserName, getD_UserName());
            JO.put(DataKey.PWD, getD_Pwd());
            JO.put(DataKey.MyFans, getD_myfans());
            JO.put(DataKey.GZCount, getD_guanzhucount());
            JO.put(DataKey.CatsName, getD_catsname());
            JO.put(DataKey.MsgCount, getD_msgcount());
            JO.put(DataKey.TargetId, getD_targetID());
            JO.put(DataKey.TrueName, getD_truename());
            JO.put(DataKey.Tel, getD_tel());
            JO.put(DataKey.SysMsgCount, getD_sysmsgcount());
            JO.put(DataKey.MyShou, getD_myshou());
            JO.put(DataKey.Info, getD_info());
            JO.put(DataKey.Cats, getD_cats());
            JO.put(DataKey.Id, getD_id());
            JO.put(DataKey.Balance, getD_balance());
            JO.put(DataKey.Wecha, getD_wecha());
            JO.put(DataKey.Token, getD_token());
            JO.put(DataKey.QQ, getD_qq());
            JO.put(DataKey.zfbacCount, getD_zfbaccount());
            JO.put(DataKey.Isstatus, getD_isstatus());
            JO.put(DataKey.MyGZ, getD_myguanzhu());
            JO.put(DataKey.RToken, getD_rtoken());
            JO.put(DataKey.RegId, getD_registrationID());
            JO.put(DataKey.MyFansCount, getD_myfanscount());
            JO.put(DataKey.Portrait, getD_portrait());
            JO.put(DataKey.WechaName, getD_wechaname());
            JO.put(DataKey.Regtime, getD_regtime());
            JO.put(DataKey.IsClose, getD_isclose());
            JO.put(DataKey.AlertMsg, getD_alertmsg());
            JO.put(DataKey.Address, getD_address());
            JO.put(DataKey.MyCarcnt, getD_mycarcnt());
            JO.put(DataKey.SFZnumber, getD_SFZnumber());
        }catch (Exception e) {
            e.printStackTrace();
        }
        return JO;
    }

    /**
     * Replaces the whole state with the content of JO: init runs first, so any field whose key is
     * missing becomes "", and the login flag becomes false.
     */
    public void parserJson(JSONObject JO) {
        init();
        // A null JO therefore leaves every field at its reset value rather than at its earlier
        // one.
        if (JO != null) {
            try {
                // Each has check skips absent keys. getString turns numbers and booleans into
                // text, so {"balance":12.5} stores "12.5" in d_balance.
                if(JO.has(DataKey.UserName)){
                    setD_UserName(JO.getString(DataKey.UserName));
                }
                if(JO.has(DataKey.PWD)){
                    setD_Pwd(JO.getString(DataKey.PWD));
                }
                if(JO.has(DataKey.MyFans)){
                    setD_myfans(JO.getString(DataKey.MyFans));
                }
                if(JO.has(DataKey.GZCount)){
                    setD_guanzhucount(JO.getString(DataKey.GZCount));
                }
                if(JO.has(DataKey.CatsName)){
                    setD_catsname(JO.getString(DataKey.CatsName));
                }
                if(JO.has(DataKey.MsgCount)){
                    setD_msgcount(JO.getString(DataKey.MsgCount));
                }
                if(JO.has(DataKey.TargetId)){
                    setD_targetID(JO.getString(DataKey.TargetId));
                }
                if(JO.has(DataKey.TrueName)){
                    setD_truename(JO.getString(DataKey.TrueName));
                }
                if(JO.has(DataKey.Tel)){
                    setD_tel(JO.getString(DataKey.Tel));
                }
                if(JO.has(DataKey.SysMsgCount)){
                    setD_sysmsgcount(JO.getString(DataKey.SysMsgCount));
                }
                if(JO.has(DataKey.MyShou)){
                    setD_myshou(JO.getString(DataKey.MyShou));
                }
                if(JO.has(DataKey.Info)){
                    setD_info(JO.getString(DataKey.Info));
                }
                if(JO.has(DataKey.Cats)){
                    setD_cats(JO.getString(DataKey.Cats));
                }
                if(JO.has(DataKey.Id)){
                    setD_id(JO.getString(DataKey.Id));
                }
                if(JO.has(DataKey.Balance)){
                    setD_balance(JO.getString(DataKey.Balance));
                }
                if(JO.has(DataKey.Wecha)){
                    setD_wecha(JO.getString(DataKey.Wecha));
                }
                if(JO.has(DataKey.Token)){
                    setD_token(JO.getString(DataKey.Token));
                }
                if(JO.has(DataKey.QQ)){
                    setD_qq(JO.getString(DataKey.QQ));
                }
                if(JO.has(DataKey.zfbacCount)){
                    setD_zfbaccount(JO.getString(DataKey.zfbacCount));
                }
                if(JO.has(DataKey.Isstatus)){
                    setD_isstatus(JO.getString(DataKey.Isstatus));
                }
                if(JO.has(DataKey.MyGZ)){
                    setD_myguanzhu(JO.getString(DataKey.MyGZ));
                }
                if(JO.has(DataKey.RToken)){
                    setD_rtoken(JO.getString(DataKey.RToken));
                }
                if(JO.has(DataKey.RegId)){
                    setD_registrationID(JO.getString(DataKey.RegId));
                }
                if(JO.has(DataKey.MyFansCount)){
                    setD_myfanscount(JO.getString(DataKey.MyFansCount));
                }
                if(JO.has(DataKey.Portrait)){
                    setD_portrait(JO.getString(DataKey.Portrait));
                }
                if(JO.has(DataKey.WechaName)){
                    setD_wechaname(JO.getString(DataKey.WechaName));
                }
                if(JO.has(DataKey.Regtime)){
                    setD_regtime(JO.getString(DataKey.Regtime));
                }
                if(JO.has(DataKey.IsClose)){
                    setD_isclose(JO.getString(DataKey.IsClose));
                }
                if(JO.has(DataKey.AlertMsg)){
                    setD_alertmsg(JO.getString(DataKey.AlertMsg));
                }
                if(JO.has(DataKey.Address)){
                    setD_address(JO.getString(DataKey.Address));
                }
                if (JO.has(DataKey.MyCarcnt)) {
                    setD_mycarcnt(JO.getString(DataKey.MyCarcnt));
                }
                if (JO.has(DataKey.SFZnumber)) {
                    setD_SFZnumber(JO.getString(DataKey.SFZnumber));
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String toString() {
        // Uses toJson, so the resulting text contains the password whenever d_Pwd is set.
        return toJson().toString();
    }

    /**
     * Key names shared by toJson and parserJson. Changing one string means data saved under the
     * old name is no longer read back into that field.
     */
    private static final class DataKey{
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
        /**
         * This key is written and read with its exact mixed case, unlike the lowercase names above
         * it.
         */
        public static final String SFZnumber = "SFZnumber";



    }

    /**
     * Changed only through setD_bUsrLogin and init; because it is never persisted, callers must
     * set it again after each parse.
     */
    public boolean isD_bUsrLogin() {
        return d_bUsrLogin;
    }

    public void setD_bUsrLogin(boolean d_bUsrLogin) {
        this.d_bUsrLogin = d_bUsrLogin;
    }

    public String getD_UserName() {
        return d_UserName;
    }

    public void setD_UserName(String d_UserName) {
        this.d_UserName = d_UserName;
    }

    public String getD_Pwd() {
        return d_Pwd;
    }

    /**
     * The value stays in memory until the next parse: saveToDiskCache strips it, so only a parse
     * of JSON that carries the key can restore it.
     */
    public void setD_Pwd(String d_Pwd) {
        this.d_Pwd = d_Pwd;
    }

    public String getD_myfans() {
        return d_myfans;
    }

    public void setD_myfans(String d_myfans) {
        this.d_myfans = d_myfans;
    }

    public String getD_guanzhucount() {
        return d_guanzhucount;
    }

    public void setD_guanzhucount(String d_guanzhucount) {
        this.d_guanzhucount = d_guanzhucount;
    }

    public String getD_catsname() {
        return d_catsname;
    }

    public void setD_catsname(String d_catsname) {
        this.d_catsname = d_catsname;
    }

    public String getD_msgcount() {
        return d_msgcount;
    }

    public void setD_msgcount(String d_msgcount) {
        this.d_msgcount = d_msgcount;
    }

    public String getD_targetID() {
        return d_targetID;
    }

    public void setD_targetID(String d_targetID) {
        this.d_targetID = d_targetID;
    }

    public String getD_truename() {
        return d_truename;
    }

    public void setD_truename(String d_truename) {
        this.d_truename = d_truename;
    }

    public String getD_tel() {
        return d_tel;
    }

    public void setD_tel(String d_tel) {
        this.d_tel = d_tel;
    }

    public String getD_sysmsgcount() {
        return d_sysmsgcount;
    }

    public void setD_sysmsgcount(String d_sysmsgcount) {
        this.d_sysmsgcount = d_sysmsgcount;
    }

    public String getD_myshou() {
        return d_myshou;
    }

    public void setD_myshou(String d_myshou) {
        this.d_myshou = d_myshou;
    }

    public String getD_info() {
        return d_info;
    }

    public void setD_info(String d_info) {
        this.d_info = d_info;
    }

    public String getD_cats() {
        return d_cats;
    }

    public void setD_cats(String d_cats) {
        this.d_cats = d_cats;
    }

    public String getD_id() {
        return d_id;
    }

    public void setD_id(String d_id) {
        this.d_id = d_id;
    }

    public String getD_balance() {
        return d_balance;
    }

    public void setD_balance(String d_balance) {
        this.d_balance = d_balance;
    }

    public String getD_wecha() {
        return d_wecha;
    }

    public void setD_wecha(String d_wecha) {
        this.d_wecha = d_wecha;
    }

    /**
     * Written to disk by saveToDiskCache along with the rest of the profile, so it is restored by
     * loadFromDiskCache.
     */
    public String getD_token() {
        return d_token;
    }

    public void setD_token(String d_token) {
        this.d_token = d_token;
    }

    public String getD_qq() {
        return d_qq;
    }

    public void setD_qq(String d_qq) {
        this.d_qq = d_qq;
    }

    public String getD_zfbaccount() {
        return d_zfbaccount;
    }

    public void setD_zfbaccount(String d_zfbaccount) {
        this.d_zfbaccount = d_zfbaccount;
    }

    public String getD_isstatus() {
        return d_isstatus;
    }

    public void setD_isstatus(String d_isstatus) {
        this.d_isstatus = d_isstatus;
    }

    public String getD_myguanzhu() {
        return d_myguanzhu;
    }

    public void setD_myguanzhu(String d_myguanzhu) {
        this.d_myguanzhu = d_myguanzhu;
    }

    public String getD_rtoken() {
        return d_rtoken;
    }

    /**
     * Persisted under the "rtoken" key, separately from the token, so each survives a reload on
     * its own.
     */
    public void setD_rtoken(String d_rtoken) {
        this.d_rtoken = d_rtoken;
    }

    public String getD_registrationID() {
        return d_registrationID;
    }

    /**
     * Persisted under "registrationID". This field is separate from the YMApp.JPUSHRID value that
     * the push receiver sets, and nothing in this class copies one into the other.
     */
    public void setD_registrationID(String d_registrationID) {
        this.d_registrationID = d_registrationID;
    }

    public String getD_myfanscount() {
        return d_myfanscount;
    }

    public void setD_myfanscount(String d_myfanscount) {
        this.d_myfanscount = d_myfanscount;
    }

    public String getD_portrait() {
        return d_portrait;
    }

    public void setD_portrait(String d_portrait) {
        this.d_portrait = d_portrait;
    }

    public String getD_wechaname() {
        return d_wechaname;
    }

    public void setD_wechaname(String d_wechaname) {
        this.d_wechaname = d_wechaname;
    }

    public String getD_regtime() {
        return d_regtime;
    }

    public void setD_regtime(String d_regtime) {
        this.d_regtime = d_regtime;
    }

    public String getD_isclose() {
        return d_isclose;
    }

    public void setD_isclose(String d_isclose) {
        this.d_isclose = d_isclose;
    }

    public String getD_alertmsg() {
        return d_alertmsg;
    }

    public void setD_alertmsg(String d_alertmsg) {
        this.d_alertmsg = d_alertmsg;
    }

    public String getD_address() {
        return d_address;
    }

    public void setD_address(String d_address) {
        this.d_address = d_address;
    }

    public String getD_mycarcnt() {
        return d_mycarcnt;
    }

    public void setD_mycarcnt(String d_mycarcnt) {
        this.d_mycarcnt = d_mycarcnt;
    }

    public String getD_SFZnumber() {
        return d_SFZnumber;
    }

    /**
     * Unlike the password, this value is kept in the JSON that saveToDiskCache writes, under the
     * "SFZnumber" key.
     */
    public void setD_SFZnumber(String d_SFZnumber) {
        this.d_SFZnumber = d_SFZnumber;
    }
}
