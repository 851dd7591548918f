/*
 * Carries a NewLoginTask outcome: the four login inputs, statu, error message, raw reply and the
 * user records parsed from a successful reply.
 */
package com.Thread;

import com.Thread.Data.YMUserInfo;

import java.util.List;

public class NewLoginResult {
    public int statu;
    public String sUsername;
    public String sPassword;
    public String sRegistrationID;
    public String sDeviceType;
    public String sMsg;

    public String m_httpRsp;

    public List<YMUserInfo> ymUserInfos;
}
