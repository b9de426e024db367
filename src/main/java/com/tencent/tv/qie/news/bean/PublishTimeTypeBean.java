/*
 * Serializable holder pairing an update time string with a source string.
 */
package com.tencent.tv.qie.news.bean;

import java.io.Serializable;

public class PublishTimeTypeBean implements Serializable {
    public String updateTime;
    public String source;
}
