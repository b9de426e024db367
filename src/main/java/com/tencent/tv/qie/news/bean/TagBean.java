/*
 * Serializable tag holder with a string id and a name.
 */
package com.tencent.tv.qie.news.bean;

import java.io.Serializable;

public class TagBean implements Serializable {

    public String id;
    public String name;
}
