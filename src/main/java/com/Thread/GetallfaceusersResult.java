/*
 * Holder that GetallfaceusersTask fills with its request values, raw reply, statu and parsed
 * YMPainterFrgInfo list.
 */
package com.Thread;

import com.Thread.Data.YMPainterFrgInfo;

import java.util.List;

public class GetallfaceusersResult {
    public String m_httpRsp;
    public String catsId;
    public String page;
    public String pageSize;
    public List<YMPainterFrgInfo> painterFrgInfos;
    public int statu;
}
