/*
 * Holds an order-list request's uid, attrstatus and page, with the reply, status and message.
 */
package com.Thread;

public class GetArtistOrderListResult {

    public String m_httpRsp;
    public int statu;
    /**
     * 作者id
     */
    public  String uid;
    public String attrstatus;
    /**
     * 分页页码
     */
    public String page;
    public String  sMsg;
}
