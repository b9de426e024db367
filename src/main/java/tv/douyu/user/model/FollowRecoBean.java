/*
 * Pairs the "online_follow" groups with "anchor_data" groups; each list is null when its key is
 * absent.
 */
package tv.douyu.user.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class FollowRecoBean implements Serializable {

    @JSONField(name = "online_follow")
    public List<FollowRecoItem> online_follow;

    @JSONField(name = "anchor_data")
    public List<FollowAnchorData> anchor_data;


}
