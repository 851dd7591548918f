package com.dalnevik.bean;

/**
 * Reply of allcomment: one page of comments on the painter's works, shaped like commentlist.
 */
public class CustomMessageBean extends CommentListBean {
}
