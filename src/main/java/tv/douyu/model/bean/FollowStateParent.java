/*
 * Wraps a follow lookup result: an int follow flag read from "is_follow" and a list of FollowState
 * entries read from "follow_data".
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class FollowStateParent {
    /**
     * Defaults to 0 when the JSON has no "is_follow" key.
     */
    @JSONField(name = "is_follow")
    private int isFollow;
    /**
     * Stays null, not empty, when "follow_data" is missing, so callers must check it before
     * iterating.
     */
    @JSONField(name = "follow_data")
    private List<FollowState> followData;

    @Override
    public String toString() {
        return "FollowStateParent{" +
                "isFollow=" + isFollow +
                ", followData=" + followData +
                '}';
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public List<FollowState> getFollowData() {
        return followData;
    }

    public void setFollowData(List<FollowState> followData) {
        this.followData = followData;
    }
}
