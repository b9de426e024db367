/*
 * Adapts an ImageTextBean to the GraphicLiveView interface by passing the id and commentator
 * lookups to the wrapped bean.
 */
package tv.douyu.competition.view;

import com.tencent.tv.qie.match.bean.CommentatorBean;
import com.tencent.tv.qie.match.bean.ImageTextBean;

/**
 * 图文直播view
 */
public class GraphicLiveItem implements GraphicLiveView {

    private ImageTextBean data;

    public ImageTextBean getImageTextBean() {
        return data;
    }

    public void setImageTextBean(ImageTextBean imageTextBean) {
        this.data = imageTextBean;
    }

    /**
     * Delegates directly, so setImageTextBean must be called first; with no bean set this throws
     * NullPointerException.
     */
    @Override
    public String getId() {
        return data.getId();
    }

    @Override
    public CommentatorBean getCommentatorBean() {
        return data.getCommentator();
    }
}
