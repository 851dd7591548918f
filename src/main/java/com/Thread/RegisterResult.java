/*
 * Holds a RegisterTask outcome: the eight registration inputs, statu, error message and raw reply.
 * Nothing else is parsed from the reply.
 */
package com.Thread;

public class RegisterResult {
    public int statu;
    public String sUserName;
    public String sPwd;
    public String sPhoneNo;
    public String sQQ;
    public String sWecha;
    public String sPortrait;
    public String sRegistrationID;
    public String sDeviceType;
    public String sMsg;

    public String m_httpRsp;
}
