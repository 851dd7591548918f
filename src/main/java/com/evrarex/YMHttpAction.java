/*
 * Pairs each server action with a constant key and an argument count. Both are final and set once
 * in the constructor, so each constant's values never change after class loading.
 */
package com.evrarex;

/**
 * Server actions: key() is the tail of the request url (the "a" value, or a path of its own for the
 * actions sent through getNewUrlForAction), paramsCnt() how many execute() strings its Task reads.
 */
public enum YMHttpAction {
    /**
     * A count of 0 means no execute() strings are expected for that action.
     */
    gettopflash("gettopflash", 0),
    getallcats("getallcats", 0),
    getallworks("getallworks", 6),
    getallfaceusers("getallfaceusers", 3),
    registersms("registersms", 2),
    register("register", 8),
    newLogin("newLogin", 4),
    qqlogin("qqlogin", 4),
    wechalogin("wechalogin", 4),
    activitylist("activitylist", 1),
    forgetsms("forgetsms", 1),
    forgetpassword("forgetpassword", 3),
    GetMyStyle("GetMyStyle", 1),
    getworks("getworks", 2),
    UploadHeader("UploadHeader", 1),
    UploadPhoto("UploadPhoto", 0),
    setmyuserinfo("setmyuserinfo", 3),
    getmyworkinfo("getmyworkinfo", 2),
    gettip("gettip", 0),
    getartinfo("getartinfo", 1),
    /**
     * From here on, some keys carry their own g, m and a values in a full index.php path. For
     * example, commentlist's key is a whole path, while getworks' key is the bare word.
     */
    commentlist("index.php?g=Wap&m=Order&a=commentlist", 2),
    GetUserOrderList("GetUserOrderList", 3),
    getTakeInfo("getTakeInfo", 1),
    GetArtistOrderList("index.php?g=Wap&m=Order&a=GetArtistOrderList", 3),
    ConfirmOrder("ConfirmOrder", 1),
    /**
     * orderSave has the largest count, 11. Any change to a count must go together with the Task
     * that reads that many strings.
     */
    orderSave("orderSave", 11),
    getorderinfo("getorderinfo", 1),
    delorder("delorder", 3),
    ussetsentorder("ussetsentorder", 3),
    buyershieldorder("buyershieldorder", 3),
    showmycoupons("showmycoupons", 2),
    checkcoupons("checkcoupons", 2),
    /**
     * PayOrderString and payorderstring differ only in case, and their keys differ in the m value.
     * valueOf is case-sensitive, so pick the constant by its exact name.
     */
    PayOrderString("index.php?g=Wap&m=Alipay&a=PayOrderString", 2),
    payorderstring("index.php?g=Wap&m=Wxpay&a=payorderstring", 2),
    setorderprice("index.php?g=Wap&m=Order&a=setorderprice", 2),
    uploadpicture("index.php?g=Wap&m=Send&a=uploadpicture", 2),
    getpicture("index.php?g=Wap&m=Send&a=getpicture", 1),
    addcomment("index.php?g=Wap&m=Order&a=addcomment", 4),
    reviewed("reviewed", 4),
    getfanslist("getfanslist", 2),
    guanzhulist("guanzhulist", 2),
    myshoulist("myshoulist", 2),
    addguanzhu("addguanzhu", 2),
    cancelguanzhu("cancelguanzhu", 2),
    /**
     * The semicolon ends the constant list because fields follow; add new constants before it.
     */
    Setmyguanzhu("Setmyguanzhu", 3);

    private final String m_key;
    private final int m_paramsCnt;

    YMHttpAction(String key, int paramsCnt) {
        m_key = key;
        m_paramsCnt = paramsCnt;
    }

    public String key() {
        return m_key;
    }

    public int paramsCnt() {
        return m_paramsCnt;
    }
}
