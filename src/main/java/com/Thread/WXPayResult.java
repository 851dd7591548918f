/*
 * Carries WXPayTask's inputs and the parsed server reply back to the handler.
 */
package com.Thread;

public class WXPayResult {

    public String sMsg;
    public String m_httpRsp; // 上次服务器返回的 json字符串
    public int statu;             // 1=成功,-1=失败
    public String sResult;
    public String sOrderId;
    public String sCouponsId;

}
