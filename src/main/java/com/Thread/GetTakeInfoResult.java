/*
 * Public fields that GetTakeInfoTask fills: the pid, the raw reply and the parsed statu.
 */
package com.Thread;

public class GetTakeInfoResult {
    public String m_httpRsp;
    public int statu;
    public String sPid;
}
