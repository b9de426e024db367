/*
 * Serializable bean of three string fields: upload, review and published.
 */
package com.tencent.tv.qie.upload.bean;

import java.io.Serializable;

public class VideoMessageBean implements Serializable {
    public String upload;
    public String review;
    public String published;
}
