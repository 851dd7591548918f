/*
 * Holds an order id together with a reply's raw text, status code and message.
 */
package com.Thread;

public class GetPictureResult {
    public String m_httpRsp;
    public int statu;
    //订单ID
    public  String sOrderId;
    public  String sMsg;
}
