package com.dalnevik.bean;

/**
 * Reply of getpicture as the painter's delivery screen reads it.
 */
public class DeliverGoodsBean extends GetPictureBean {
}
