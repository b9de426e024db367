/*
 * Holds a parsed comment page: the total from comment_count and the newest entries from
 * new_comment, as CompetitionCommentChildBean objects.
 */
package com.tencent.tv.qie.match.detail.status.comment;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CompetitionCommentBean implements Serializable {
    @JSONField(name = "comment_count")
    public int commentCount;
    @JSONField(name = "new_comment")
    public List<CompetitionCommentChildBean> newComment;
}
