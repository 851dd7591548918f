/*
 * Category-list outcome: parsed CatsList items, raw reply, statu and failure message.
 */
package com.Thread;

import com.Thread.Data.CatsList;

import java.util.List;

public class GetAllCatsResult {
    public int statu;
    public List<CatsList> catsLists;
    public String m_httpRsp;
    public String sMsg; // 失败信息
}
