/*
 * Holds one competition comment or reply in public fields, mapping snake_case keys such as
 * create_ts and up_num; the vote counts are Strings, while reply_num and the isUp and isDown flags
 * are ints.
 */
package com.tencent.tv.qie.match.detail.status.comment;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CompetitionCommentChildBean implements Serializable {
    public String id;
    @JSONField(name = "game_id")
    public String gameId;
    public String uid;
    public String nickname;
    public String content;
    @JSONField(name = "create_ts")
    public long createTs;
    @JSONField(name = "reply_num")
    public int replyNum;
    @JSONField(name = "up_num")
    public String upNum;
    @JSONField(name = "down_num")
    public String downNum;
    /**
     * 0 没有支持 1 支持
     */
    public int isUp;
    /**
     * 0 没有反对
     */
    public int isDown;
}
