/*
 * Holds a match's comment total and its newest comments, read by fastjson from comment_count and
 * new_comment.
 */
package tv.douyu.competition.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CompetitionCommentBean implements Serializable {
    @JSONField(name = "comment_count")
    public int commentCount;
    @JSONField(name = "new_comment")
    public List<CompetitionCommentChildBean> newComment;
}
