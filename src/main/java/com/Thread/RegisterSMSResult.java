/*
 * Holds a RegisterSMSTask outcome: the username and phone sent, statu, the code from the reply,
 * the message and the raw reply.
 */
package com.Thread;

public class RegisterSMSResult {
    public int statu;
    public String sUserName;
    public String sPhoneNo;
    public String sVCode;
    public String sResult;
    public String sMsg;
    public String m_httpRsp;
}
