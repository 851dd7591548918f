/*
 * Public fields that GetUserOrderListTask fills: request inputs, raw reply, statu and result text.
 */
package com.Thread;

public class GetUserOrderListResult {
    public String m_httpRsp;
    public String sUid;
    public String sStatus;
    public String sPage;
    public String sResult;
    public int statu;
}
