/*
 * Holds the uid sent, the raw reply text and its parsed status code.
 */
package com.Thread;

public class GetArtInfoResult {
    public String m_httpRsp;
    public int statu;
    public String uid;
}
