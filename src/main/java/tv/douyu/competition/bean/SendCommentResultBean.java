/*
 * Carries the id returned after a comment is posted.
 */
package tv.douyu.competition.bean;

import java.io.Serializable;

/**
 * 发表评论成功 返回的Bean
 */

public class SendCommentResultBean implements Serializable {
    public String id;
}
