/*
 * Integer codes for the kinds of item in the friend-circle (dynamic) feed: 1 is text with images,
 * 2 live, 3 video, and 4 to 9 are match cards. Each odd code from 5 up is the not-yet-started form
 * of the even code just before it.
 */
package com.tencent.tv.qie.dynamic;

public class DynamicConstants {
    /**
     * The codes share one int space, so each of the nine values here is distinct.
     */
    public static final class FriendCircleType{
        public static final int FRIEND_CIRCLE_TYPE_WORD_AND_IMAGES=1;
        public static final int DYNAMIC_TYPE_LIVING=2;
        public static final int DYNAMIC_TYPE_VIDEO=3;
        /**
         * 赛事 双队
         */
        public static final int DYNAMIC_TYPE_MATCH_DOUBLE_TEAM=4;
        /**
         * 赛事 双队 未开始
         */
        public static final int DYNAMIC_TYPE_MATCH_DOUBLE_TEAM_UNSTART=5;
        /**
         * 赛事 单队
         */
        public static final int DYNAMIC_TYPE_MATCH_SINGLE_TEAM=6;
        /**
         * 赛事 单队 未开始
         */
        public static final int DYNAMIC_TYPE_MATCH_SINGLE_TEAM_UNSTART=7;
        /**
         * 赛事 节目
         */
        public static final int DYNAMIC_TYPE_MATCH_PROGRAM=8;
        /**
         * 赛事 节目 未开始
         */
        public static final int DYNAMIC_TYPE_MATCH_PROGRAM_UNSTART=9;
    }
}
