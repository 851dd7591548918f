/*
 * Plain public-field holder for a coupon check: the raw reply, sBackVal, order id, page and statu.
 */
package com.Thread;

public class CheckCouponsResult {
    public String m_httpRsp;
    public String sBackVal;
    public String sOrderId;
    public String sPage;
    public int statu;
}
