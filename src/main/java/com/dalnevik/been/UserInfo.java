/*
 * Gathers one user's values in a single mutable object: 34 public fields, each with a getter and
 * setter that read or assign that field directly. Because the fields are public, code can also
 * skip the accessors entirely. No setter checks its input, so any value, null included, is stored
 * as given. Objects come either from the empty constructor, which leaves every field at its
 * default, or from the full constructor, which assigns all 34 at once.
 */
package com.dalnevik.been;

public class UserInfo {
    /**
     * Primitive boolean, so it reads false until set; every other field is a String that reads
     * null until set.
     */
    public boolean islogin;//登录标识
    public String username;//账号

    /**
     * java.beans.Introspector derives the property name SPath from getSPath, because decapitalize
     * leaves a name unchanged when its first two letters are capitals, so the property name
     * differs from the field name sPath; tools that match properties to fields by name may treat
     * them as two.
     */
    public String getSPath() {
        return sPath;
    }

    public void setSPath(String sPath) {
        this.sPath = sPath;
    }

    public String sPath;
    public String getSFZnumber() {
        return SFZnumber;
    }

    public void setSFZnumber(String SFZnumber) {
        this.SFZnumber = SFZnumber;
    }

    public String SFZnumber;

    public String getMycarcnt() {
        return mycarcnt;
    }

    public void setMycarcnt(String mycarcnt) {
        this.mycarcnt = mycarcnt;
    }

    public String mycarcnt;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String address;

    public String getAlertmsg() {
        return alertmsg;
    }

    public void setAlertmsg(String alertmsg) {
        this.alertmsg = alertmsg;
    }

    public String alertmsg;

    public String getIsclose() {
        return isclose;
    }

    public void setIsclose(String isclose) {
        this.isclose = isclose;
    }

    public String isclose;

    public String getRegtime() {
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public String regtime;
    public String getWechaname() {
        return wechaname;
    }

    public void setWechaname(String wechaname) {
        this.wechaname = wechaname;
    }

    public String wechaname;
    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String portrait;
    public String getMyfanscount() {
        return myfanscount;
    }

    public void setMyfanscount(String myfanscount) {
        this.myfanscount = myfanscount;
    }

    /**
     * No code ties this to myfans, nor guanzhucount to myguanzhu; each setter writes only its own
     * field, so callers that change one must update the other themselves.
     */
    public String myfanscount;

    public String getRegistrationID() {
        return registrationID;
    }

    public void setRegistrationID(String registrationID) {
        this.registrationID = registrationID;
    }

    public String registrationID;

    public String getRtoken() {
        return rtoken;
    }

    public void setRtoken(String rtoken) {
        this.rtoken = rtoken;
    }

    public String rtoken;

    public String getMyguanzhu() {
        return myguanzhu;
    }

    public void setMyguanzhu(String myguanzhu) {
        this.myguanzhu = myguanzhu;
    }

    public String myguanzhu;

    public String getIsstatus() {
        return isstatus;
    }

    public void setIsstatus(String isstatus) {
        this.isstatus = isstatus;
    }

    public String isstatus;

    public String getZfbaccount() {
        return zfbaccount;
    }

    public void setZfbaccount(String zfbaccount) {
        this.zfbaccount = zfbaccount;
    }

    public String zfbaccount;

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String qq;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String token;

    public String getWecha() {
        return wecha;
    }

    public void setWecha(String wecha) {
        this.wecha = wecha;
    }

    public String wecha;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * Held as a String, so arithmetic needs parsing first; Integer.parseInt or new BigDecimal
     * throw on blank or non-numeric text, and a null value throws too.
     */
    public String balance;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String id;
    public String getCats() {
        return cats;
    }

    public void setCats(String cats) {
        this.cats = cats;
    }

    public String cats;
    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String info;
    public String getMyshou() {
        return myshou;
    }

    public void setMyshou(String myshou) {
        this.myshou = myshou;
    }

    public String myshou;
    public String getSysmsgcount() {
        return sysmsgcount;
    }

    public void setSysmsgcount(String sysmsgcount) {
        this.sysmsgcount = sysmsgcount;
    }

    public String sysmsgcount;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String tel;

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String truename;

    public String getTargetID() {
        return targetID;
    }

    public void setTargetID(String targetID) {
        this.targetID = targetID;
    }

    public String targetID;

    public String getMsgcount() {
        return msgcount;
    }

    public void setMsgcount(String msgcount) {
        this.msgcount = msgcount;
    }

    public String msgcount;

    public String getCatsname() {
        return catsname;
    }

    public void setCatsname(String catsname) {
        this.catsname = catsname;
    }

    public String catsname;

    public String getGuanzhucount() {
        return guanzhucount;
    }

    public void setGuanzhucount(String guanzhucount) {
        this.guanzhucount = guanzhucount;
    }

    public String guanzhucount;

    public String getMyfans() {
        return myfans;
    }

    public void setMyfans(String myfans) {
        this.myfans = myfans;
    }

    public String myfans;


    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String password;


    /**
     * Returns the field as is; since islogin is public, a direct write elsewhere is seen here at
     * once, with no hook to react to the change.
     */
    public boolean getIslogin() {
        return islogin;
    }

    public void setIslogin(boolean islogin) {
        this.islogin = islogin;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Parameter order differs from field declaration order, and all 33 parameters after islogin
     * are Strings, so passing two in swapped positions still compiles and stores each in the
     * other's field. For example, a call that gives the tel value as the 9th argument and the
     * truename value as the 10th sets truename to the tel value, with no error. Each parameter is
     * copied straight into the field of the same name, with no null check or trimming.
     */
    public UserInfo(boolean islogin, String username, String password, String myfans, String guanzhucount, String catsname, String msgcount, String targetID, String truename, String tel, String sysmsgcount, String myshou, String info, String cats, String id, String balance, String wecha, String token, String qq, String zfbaccount, String isstatus, String myguanzhu, String rtoken, String registrationID, String myfanscount, String portrait, String wechaname, String regtime, String isclose,String alertmsg,String address,String mycarcnt,String SFZnumber,String sPath) {
        this.islogin = islogin;
        this.username = username;
        this.password = password;
        this.myfans = myfans;
        this.guanzhucount = guanzhucount;
        this.catsname = catsname;
        this.msgcount = msgcount;
        this.targetID = targetID;
        this.truename = truename;
        this.tel = tel;
        this.sysmsgcount = sysmsgcount;
        this.myshou = myshou;
        this.info = info;
        this.cats = cats;
        this.id = id;
        this.balance = balance;
        this.wecha = wecha;
        this.token = token;
        this.qq = qq;
        this.zfbaccount = zfbaccount;
        this.isstatus = isstatus;
        this.myguanzhu = myguanzhu;
        this.rtoken = rtoken;
        this.registrationID = registrationID;
        this.myfanscount = myfanscount;
        this.portrait = portrait;
        this.wechaname = wechaname;
        this.regtime = regtime;
        this.isclose = isclose;
        this.alertmsg = alertmsg;
        this.address = address;
        this.mycarcnt = mycarcnt;
        this.SFZnumber = SFZnumber;
        this.sPath = sPath;
    }

    /**
     * Leaves islogin false and every String field null; callers then fill the fields through
     * setters or direct assignment, in any order, since no setter depends on another.
     */
    public UserInfo() {
    }
}
