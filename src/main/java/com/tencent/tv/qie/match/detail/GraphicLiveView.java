/*
 * Exposes an id and a CommentatorBean for a graphic live view.
 */
package com.tencent.tv.qie.match.detail;

import com.tencent.tv.qie.match.bean.CommentatorBean;

public interface GraphicLiveView {

    String getId();
    CommentatorBean getCommentatorBean();
}
