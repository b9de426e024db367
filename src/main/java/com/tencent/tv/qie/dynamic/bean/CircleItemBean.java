/*
 * Serializable holder of four public string fields, with no behavior.
 */
package com.tencent.tv.qie.dynamic.bean;

import java.io.Serializable;

public class CircleItemBean implements Serializable {
    public String id;
    public String name;
    public String content;
    public String image;
}
