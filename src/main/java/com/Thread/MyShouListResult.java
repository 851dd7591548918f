/*
 * Holds a MyShouListTask outcome: the uid and page sent, the raw reply, statu and any error
 * message.
 */
package com.Thread;

public class MyShouListResult {
    public int statu;
    public String sMsg;
    public String m_httpRsp;
    public String sPage;
    public String sUid;
}
