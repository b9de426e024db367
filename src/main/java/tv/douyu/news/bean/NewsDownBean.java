package tv.douyu.news.bean;

import java.io.Serializable;

/**
 * 踩的bean
 */

public class NewsDownBean implements Serializable {

    // 是否已经点过踩
    public int is_down;

    // 点踩数量
    public int num;
}
