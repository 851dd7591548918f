/*
 * Public fields that GetProductDetailTask fills and posts to its handler.
 */
package com.Thread;

public class GetProductDetailResult {
    public String pid;
    public String uid;
    public String m_httpRsp;
    public int statu;
}
