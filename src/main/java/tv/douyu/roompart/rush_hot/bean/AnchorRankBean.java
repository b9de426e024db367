/*
 * Holds one anchor's entry in a ranking, as parsed by fastjson. Each field maps to the JSON key
 * named in its annotation and is kept as a string, even numeric-looking ones such as rank and
 * value, so callers parse them before comparing. Being Serializable lets it travel inside the rank
 * beans that embed it.
 */
package tv.douyu.roompart.rush_hot.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AnchorRankBean implements Serializable {

    @JSONField(name = "uid")
    public String uid;
    //主播昵称
    @JSONField(name = "nickname")
    public String nickname;
    @JSONField(name = "room_src_square")
    public String room_src_square;
    //直播间id
    @JSONField(name = "room_id")
    public String room_id;
    //显示样式
    @JSONField(name = "show_style")
    public String show_style;
    //數值
    @JSONField(name = "value")
    public String value;
    //排名
    @JSONField(name = "rank_num")
    public String rank_num;
    //是否上榜
    @JSONField(name = "is_ranking")
    public String is_ranking;
    @JSONField(name = "cate_type")
    public String cate_type;


    //直播状态
    @JSONField(name = "show_status")
    public String show_status;
}
