/*
 * Delete-order inputs and outcome: uid, pwd, order id, raw response, parsed fields.
 */
package com.Thread;

public class DelOrderResult {
    public int statu;
    public String sUid;
    public String sPwd;
    public String sOrderId;
    public String m_httpRsp;
    public String sResult;
    public String sMsg; // 失败信息
}
