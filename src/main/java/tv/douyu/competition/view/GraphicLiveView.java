/*
 * Exposes an entry's id and commentator to code that handles text-and-image live entries.
 */
package tv.douyu.competition.view;

import com.tencent.tv.qie.match.bean.CommentatorBean;

/**
 * 图文直播对外暴露的接口
 */
public interface GraphicLiveView {
    String getId();

    CommentatorBean getCommentatorBean();
}
