/*
 * Plain holder for one user's profile fields and a list of WorkList entries.
 */
package com.Thread.Data;

import java.util.List;

public class AllFaceUsers {

    private String uId;
    private String portrait;
    private String username;
    private String workcount;
    private String myfanscount;
    private String catlist;
    public List<WorkList> workLists;

}
