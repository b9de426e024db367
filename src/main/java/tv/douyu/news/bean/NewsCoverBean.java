package tv.douyu.news.bean;

import java.io.Serializable;

/**
 * 新闻封面bean
 */

public class NewsCoverBean implements Serializable {

    // 16:9
    public String img_16_9;

    // 1:1
    public String img_1_1;

    // 3:2
    public String img_3_2;

    // 原始图
    public String img_default;
}
