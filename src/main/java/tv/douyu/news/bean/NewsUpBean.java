package tv.douyu.news.bean;

import java.io.Serializable;

/**
 * 赞的bean
 */

public class NewsUpBean implements Serializable {

    // 是否已经点过赞
    public int is_up;

    // 赞的数量
    public int num;
}
