/*
 * Describes a sub tab by stab, name and tag strings. The two-argument constructor leaves tag null,
 * and toString prints all three fields, writing a null value as null.
 */
package com.tencent.tv.qie.news.bean;

import java.io.Serializable;

public class NewsSubTabBean implements Serializable {

    public String stab;

    public String name;

    public String tag;


    public NewsSubTabBean(String stab, String name) {
        this.stab = stab;
        this.name = name;
    }

    @Override
    public String toString() {
        return "NewsSubTabBean{" +
                "stab='" + stab + '\'' +
                ", name='" + name + '\'' +
                ", tag='" + tag + '\'' +
                '}';
    }

    public NewsSubTabBean() {

    }
}
