/*
 * A news row bound by fastjson. type and title bind by name, while cover_img and news_id are
 * mapped by @JSONField.
 */
package com.tencent.tv.qie.mainpage;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class IndexRecoNewsBean implements Serializable {
    public int type;
    public String title;
    @JSONField(name = "cover_img")
    public String coverImg;//图片地址
    @JSONField(name = "news_id")
    public String newsId;//新闻id
}
