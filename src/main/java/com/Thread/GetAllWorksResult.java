/*
 * Carries the paging, filter and ordering inputs of a works-list query together with the parsed
 * WorkList items, raw response, statu and message.
 */
package com.Thread;

import com.Thread.Data.WorkList;

import java.util.List;

public class GetAllWorksResult {
    public int statu;
    public List<WorkList> workLists;
    public String sPage;
    public String sPagesize;
    public String sCatid;
    public String sKeyword;
    public String sMethod;
    public String sOrder;
    public String m_httpRsp;
    public String sMsg; // 成功或失败的信息
}
