/*
 * Holds one comment-list request's inputs, raw response and parsed statu.
 */
package com.Thread;

public class CommentListResult {
    public String pid;
    public String page;
    public String m_httpRsp;
    public int statu;
}
