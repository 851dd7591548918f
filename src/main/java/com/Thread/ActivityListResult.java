/*
 * Holds one activity-list request: the page sent, the raw reply, statu and the parsed entries.
 */
package com.Thread;

import com.Thread.Data.YMFindFrgInfo;

import java.util.List;

public class ActivityListResult {
    public String m_httpRsp;
    public int statu;
    public String sPage;
    public List<YMFindFrgInfo> findFrgInfos;
}
