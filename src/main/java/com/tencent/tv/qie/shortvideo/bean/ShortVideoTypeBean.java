/*
 * Serializable data holder with two public string fields, a title and an identifier.
 */
package com.tencent.tv.qie.shortvideo.bean;

import java.io.Serializable;

public class ShortVideoTypeBean implements Serializable {
    public String title;//分页标题
    public String tid;//分页唯一标识符
}
