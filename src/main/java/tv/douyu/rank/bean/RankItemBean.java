/*
 * Holds one ranking row parsed by fastjson. Annotated fields map snake_case JSON keys such as
 * room_id and is_live, while currency, nickname, cvalue and level depend on matching the field
 * name. getItemType returns the public TYPE field, 0 by default, so a caller can set it per item
 * to pick a view type in a multi-type adapter.
 */
package tv.douyu.rank.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RankItemBean implements MultiItemEntity {

    public int TYPE = 0;

    @JSONField(name = "u_id")
    public String uId;

    @JSONField(name = "owner_uid")
    public String ownerUid;

    @JSONField(name = "room_id")
    public String roomid;

    @JSONField(name = "user_pic")
    public String userPic;

    @JSONField(name = "eganNum")
    public String eganNum;

    public String currency;

    public String nickname;

    public String cvalue;

    @JSONField(name = "cate_type")
    public String cateType;

    @JSONField(name = "cate_name")
    public String cateName;

    public String level;

    @JSONField(name = "rank")
    public String rank;

    @JSONField(name = "show_style")
    public String showStyle;

    @JSONField(name = "room_src_square")
    public String room_src_square;

    @JSONField(name = "is_live")
    public int isLive;

    @JSONField(name = "is_follow")
    public int isFollow;

    @Override
    public int getItemType() {
        return TYPE;
    }
}
