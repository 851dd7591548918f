/*
 * Holds the uid, password and order id sent, plus the raw reply, statu, result and msg.
 */
package com.Thread;

public class BuyerShieldOrderResult {
    public String m_httpRsp;
    public int statu;
    public String sUid;
    public String sPwd;
    public String sOrderId;
    public String sResult;
    public String sMsg;
}
