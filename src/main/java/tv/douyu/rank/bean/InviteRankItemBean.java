/*
 * Holds one invite ranking entry parsed by fastjson from JSON keys such as u_id and avatar_img.
 * getItemType returns the mutable TYPE field, which is 0 unless a caller changes it, so multi-type
 * list adapters can select a view.
 */
package tv.douyu.rank.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class InviteRankItemBean implements MultiItemEntity {

    public int TYPE = 0;

    @JSONField(name = "u_id")
    public String uId;

    @JSONField(name = "level")
    public int level;

    @JSONField(name = "nickname")
    public String nickname;

    @JSONField(name = "avatar_img")
    public String avatar_img;

    @JSONField(name = "key")
    public int key;

    @JSONField(name = "num")
    public String num;

    @Override
    public int getItemType() {
        return TYPE;
    }
}
