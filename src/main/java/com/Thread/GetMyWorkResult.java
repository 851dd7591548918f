/*
 * Holds the uid and page requested, the raw reply, its status and the parsed works.
 */
package com.Thread;

import com.Thread.Data.YMMyWorkInfo;

import java.util.List;

public class GetMyWorkResult {

    public String m_httpRsp;
    public int statu;
    public String uid;
    public String page;
    public List<YMMyWorkInfo> sMyWorks;
}
