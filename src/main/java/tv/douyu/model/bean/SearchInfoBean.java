/*
 * Models a search response split into a video section and a live-room section, bound from the JSON
 * keys video and room, each holding a list. The item classes implement MultiItemEntity so a
 * multi-type adapter can place them. getItemType returns the public TYPE field, which starts at 0
 * and can be reassigned to pick another view type. The section and item classes are inner, not
 * static, classes, so each instance belongs to an instance of its enclosing class.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索实体类
 */
public class SearchInfoBean implements Serializable{
    @JSONField(name = "video")
    public SearchVideoInfoBean video = null;
    @JSONField(name = "room")
    public SearchLiveInfoBean room = null;

    public class SearchVideoInfoBean implements Serializable {
        @JSONField(name = "list")
        public List<SearchVideoBean> list = null;

        /**
         * One video hit; TYPE defaults to 0 and is the only value getItemType reports, so every
         * item shares one view type unless TYPE is changed.
         */
        public class SearchVideoBean implements MultiItemEntity{
            public int TYPE = 0;

            @JSONField(name = "id")
            public String id = null;
            @JSONField(name = "video_desc")
            public String video_desc = null;
            @JSONField(name = "click_num")
            public String click_num = null;
            @JSONField(name = "videoTime")
            public String videoTime = null;
            @JSONField(name = "src")
            public String src = null;

            @Override
            public int getItemType() {
                return TYPE;
            }
        }
    }

    public class SearchLiveInfoBean implements Serializable {
        @JSONField(name = "list")
        public List<SearchLiveBean> list = null;

        /**
         * One room hit in the search list; as with the video item, its view type is read from the
         * mutable TYPE field, and every field stays null until set.
         */
        public class SearchLiveBean implements MultiItemEntity {
            public int TYPE = 0;

            @JSONField(name = "room_id")
            public String room_id = null;
            @JSONField(name = "room_src")
            public String room_src = null;
            @JSONField(name = "room_name")
            public String room_name = null;
            @JSONField(name = "nickname")
            public String nickname = null;
            @JSONField(name = "show_status")
            public String show_status = null;
            @JSONField(name = "online")
            public String online = null;
            @JSONField(name = "avatar")
            public String avatar = null;
            @JSONField(name = "cate_id")
            public String cate_id = null;
            @JSONField(name = "owner_uid")
            public String owner_uid = null;
            @JSONField(name = "fangyan")
            public String fangyan = null;
            @JSONField(name = "show_style")
            public String show_style = null;
            @JSONField(name = "game_name")
            public String game_name = null;
            @JSONField(name = "room_src_square")
            public String room_src_square = null;


            @Override
            public int getItemType() {
                return TYPE;
            }
        }
    }
}
