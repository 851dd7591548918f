package com.dalnevik.bean;

/**
 * Reply of getallworks: one page of works, shaped like getworks.
 */
public class WorksBean extends GetWorksBean {
}
