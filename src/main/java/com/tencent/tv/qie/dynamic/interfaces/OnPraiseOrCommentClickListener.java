/*
 * Two click callbacks, each receiving the int position of the clicked item.
 */
package com.tencent.tv.qie.dynamic.interfaces;

public interface OnPraiseOrCommentClickListener {
    void onCommentClick(int position);//用户评论点击

    void onPraiseClick(int position);//用户点赞点击
}
