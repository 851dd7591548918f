/*
 * Holds the order id queried, the raw reply, its status, result text and message.
 */
package com.Thread;

public class GetOrderInfoResult {
    public String m_httpRsp;
    public String sMsg;
    public String sResult;
    public String sOrderId;
    public int statu;
}
