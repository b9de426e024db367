/*
 * Pairs an int count with a list of competition comment entries; the list is null until assigned.
 */
package com.tencent.tv.qie.match.detail.status.comment;

import java.io.Serializable;
import java.util.List;

public class CommentData implements Serializable {
    public int                              count;
    public List<CompetitionCommentChildBean> data=null;//精彩跟帖
}
