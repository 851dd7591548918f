/*
 * Public fields for one paged reply: uid, page, raw reply, result, msg and statu.
 */
package com.Thread;

public class GuanZhuListResult {
    public String m_httpRsp;
    public String sUid;
    public String sPage;
    public String sResult;
    public String sMsg;
    public int statu;
}
