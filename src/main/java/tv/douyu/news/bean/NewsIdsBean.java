/*
 * Holds the ids of news already shown in a tab, with the version string of that list.
 */
package tv.douyu.news.bean;

import java.io.Serializable;

/**
 * @描述 根据频道tab，获取这个频道已经显示的新闻id列表
 */

public class NewsIdsBean implements Serializable {

    public String[] ids; //新闻id列表

    public String info_version; // ids版本

    public NewsIdsBean() {

    }

    /**
     * Sets only the version; ids stays null.
     */
    public NewsIdsBean(String infoVersion) {
        info_version = infoVersion;
    }

}
