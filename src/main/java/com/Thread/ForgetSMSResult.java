/*
 * Verification-SMS request phone number, returned code, raw reply, statu and message.
 */
package com.Thread;

public class ForgetSMSResult {
    public int statu;
    public String sPhoneNo;
    public String sVCode;
    public String m_httpRsp;
    public String sMsg; // 失败信息
}
