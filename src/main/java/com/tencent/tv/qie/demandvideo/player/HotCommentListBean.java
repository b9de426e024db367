package com.tencent.tv.qie.demandvideo.player;

import java.io.Serializable;
import java.util.List;

/**
 * Hot comments of a video (api/video_app/get_video_hot_comment), shown before the regular ones.
 */
public class HotCommentListBean implements Serializable {

    private List<CommentBean> comments;

    public List<CommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }
}
