/*
 * Holds an image's width, height, type string and URL from JSON.
 */
package com.tencent.qie.tv.community.bean;

import java.io.Serializable;

/**
 * 图片bean
 */
public class CommunityImageBean implements Serializable {
    public int width;
    public int height;
    public String type;
    public String url;
}
