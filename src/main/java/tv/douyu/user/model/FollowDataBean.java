/*
 * Fastjson binds the response's "online_follow" array to a list of FollowDataItem groups.
 */
package tv.douyu.user.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class FollowDataBean implements Serializable {

    @JSONField(name = "online_follow")
    public List<FollowDataItem> followData;

}
