/*
 * Carries one comment post: the inputs, the raw server reply and the statu parsed from it.
 */
package com.Thread;

public class AddCommentResult {
    public String m_httpRsp;
    public String sUid;
    public String sOrderId;
    public String sContent;
    public String sResult;
    public int statu;

    public String sPath1;
    public String sPath2;
    public String sPath3;

}
