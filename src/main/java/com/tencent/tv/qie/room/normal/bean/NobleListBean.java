/*
 * fastjson target for a noble ranking: a count string and a list of RankUser rows, with public
 * fields for uid, ident, nickname, user level, noble icon and noble level.
 */
package com.tencent.tv.qie.room.normal.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class NobleListBean implements Serializable {

    @JSONField(name = "count")
    public String count;
    @JSONField(name = "rank")
    public List<RankUser> rank;

    public static class RankUser {
        @JSONField(name = "uid")
        public String uid;
        @JSONField(name = "ident")
        public String ident;
        @JSONField(name = "nickname")
        public String nickname;
        /**
         * All RankUser values, levels included, are Strings, so a numeric comparison needs parsing
         * first.
         */
        @JSONField(name = "user_level")
        public String userLevel;
        @JSONField(name = "noble_icon_app")
        public String nobleIcon;
        @JSONField(name = "noble_level")
        public String nobleLevel;
    }
}
