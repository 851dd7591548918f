/*
 * Holds a fans-list request's uid and page, the raw reply, status, result text and message.
 */
package com.Thread;

public class GetFansListResult {

    public String m_httpRsp;
    public int statu;
    /**
     * 作者id
     */
    public String sUid;
    /**
     * 分页页码
     */
    public String sPage;
    public String sResult;
    public String sMsg;
}
