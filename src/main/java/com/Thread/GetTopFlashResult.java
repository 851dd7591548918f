/*
 * Public fields that GetTopFlashTask fills, including the parsed TopFlash list on Success.
 */
package com.Thread;

import com.Thread.Data.TopFlash;

import java.util.List;

public class GetTopFlashResult {
    public String m_httpRsp;
    public int statu;
    public String sMsg;
    public List<TopFlash> topFlashList;
}
