/*
 * Describes one hit ranking block read from JSON: a background colour, a name, a link and a list
 * of ranked anchors. Each anchor is a HitAnchorBean carrying its rank, live flag, uid and room id.
 */
package com.tencent.tv.qie.starrank.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class HitDynamicBean implements Serializable {
    /**
     * 背景色
     */
    @JSONField(name = "background_color")
    public String backgroundColor;
    public String name;
    /**
     * 链接
     */
    @JSONField(name = "link")
    public String link;
    /**
     * The JSON key rank fills this field, even though the field is named last.
     */
    @JSONField(name = "rank")
    public List<HitAnchorBean> last;

    public static class HitAnchorBean {
        /**
         * 排名
         */
        public int rank;
        /**
         * 主播房间直播状态
         */
        @JSONField(name = "is_live")
        public int isLive;
        /**
         * 主播UID
         */
        public String uid;
        /**
         * 房间id
         */
        public String roomId;

    }
}
