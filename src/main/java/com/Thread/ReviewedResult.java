/*
 * Plain field holder: statu and the raw reply, alongside uid, sCatid, sSFZNo and sCatName.
 */
package com.Thread;

//认证审核
public class ReviewedResult {
    public int statu;
    public String m_httpRsp;
    public String    sUid;
    public String   sCatid;
    public String  sSFZNo;
    public String  sCatName;
}
