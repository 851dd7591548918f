/*
 * Confirm-order input pid, raw response, statu and its result or message.
 */
package com.Thread;

public class ConfirmOrderResult {
    public String sGsonResult;
    public String sMsg;
    public String sPid;
    public String m_httpRsp;
    public int statu;
}
