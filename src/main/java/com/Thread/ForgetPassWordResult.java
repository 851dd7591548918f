/*
 * Password-reset inputs (phone, new password, code) and the server's outcome.
 */
package com.Thread;

public class ForgetPassWordResult {
    public int statu;
    public String sPhoneNo;
    public String sPassWord;
    public String sVCode;
    public String m_httpRsp;
    public String sMsg; // 成功或失败的信息
}
