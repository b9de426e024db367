/*
 * Wraps a list of GraphicImageUrlBean entries, the videos or pictures of a text live post, read
 * and written through its getter and setter.
 */
package tv.douyu.competition.bean;

import java.io.Serializable;
import java.util.List;
import com.tencent.tv.qie.match.bean.GraphicImageUrlBean;

/**
 * 图文视频或图片列表
 */
public class GraphicImageUrlListBean implements Serializable {
    private List<GraphicImageUrlBean> urls;

    public List<GraphicImageUrlBean> getUrls() {
        return urls;
    }

    public void setUrls(List<GraphicImageUrlBean> urls) {
        this.urls = urls;
    }
}
