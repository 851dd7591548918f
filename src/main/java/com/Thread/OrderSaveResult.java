/*
 * Holds an OrderSaveTask outcome: the image path and order fields that were sent, statu, error
 * message, raw reply and the order ID returned on success.
 */
package com.Thread;

public class OrderSaveResult {
    public int statu;
    public String sMsg;
    public String m_httpRsp;
    public String sUid;
    public String sPwd;
    public String sPid;
    public String sIntro;
    public String sHdid;
    public String sPath;
    public String sPrice;
    public String sLprice;
    public String sCatid;
    public String sCatxid;
    public String sCatgid;
    public String sOrderId;
}
