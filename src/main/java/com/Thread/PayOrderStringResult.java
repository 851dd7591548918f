/*
 * Holds a PayOrderStringTask outcome: the order and coupon IDs sent, statu, message, raw reply and
 * the returned alipayid.
 */
package com.Thread;

public class PayOrderStringResult {
    public int statu;
    public String sMsg;
    public String m_httpRsp;
    public String sOrderId;
    public String sCouponsId;
    public String sAliKey;
}
