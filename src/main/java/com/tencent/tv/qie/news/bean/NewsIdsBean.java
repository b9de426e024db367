/*
 * Holds an info_version string and an array of id strings. The one-argument constructor sets only
 * the version and leaves ids null.
 */
package com.tencent.tv.qie.news.bean;

import java.io.Serializable;

public class NewsIdsBean implements Serializable {
    public String info_version;

    public String[] ids;

    public NewsIdsBean(String info_version) {
        this.info_version = info_version;
    }

    public NewsIdsBean() {

    }

}
