/*
 * Holds the uid and aid sent, the raw reply, statu and the result or msg text.
 */
package com.Thread;

public class AddGuanZhuResult {
    public String m_httpRsp;
    public String sUid;
    public String sAid;
    public String sResult;
    public int statu;
    public String sMsg;


}
