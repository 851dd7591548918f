package com.Thread;

/**
 * Filled by GetTipTask. sMsg is set only when statu is -1.
 */
public class GetTipResult {
    public String m_httpRsp;
    public int statu;
    public String sMsg;
}
