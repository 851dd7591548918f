/*
 * Holds the uid queried, the raw reply, its status and the parsed style entries.
 */
package com.Thread;

import com.Thread.Data.YMPublicWorkInfo;

import java.util.List;

public class GetMyStytleResult {
    public String m_httpRsp;
    public int statu;
    public String uid;
    public List<YMPublicWorkInfo> sStyle;
}
