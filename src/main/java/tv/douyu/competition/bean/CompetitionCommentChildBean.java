/*
 * Holds one match comment: text, author, post time, vote counts, reply count and the current
 * user's vote state.
 */
package tv.douyu.competition.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CompetitionCommentChildBean implements Serializable{
    public String content;
    public String id;
    public String uid;
    public String nickname;
    @JSONField(name = "create_ts")
    public long createTs; //评论发表时间戳
    /**
     * Vote counts arrive as strings, while replyNum is an int.
     */
    @JSONField(name = "up_num")
    public String upNum; //赞的个数
    @JSONField(name = "down_num")
    public String downNum;
    @JSONField(name = "reply_num")
    public int replyNum;
    /**
     * isUp and isDown have no annotation, so they read keys named exactly isUp and isDown.
     */
    public int isUp;//用户是否已赞
    public int isDown;//用户是否已踩
    @JSONField(name = "game_id")
    public String gameId;
}
