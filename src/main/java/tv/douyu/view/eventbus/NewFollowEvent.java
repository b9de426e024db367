/*
 * Carries a uid string, an int follow status and a long follows value. All three are fixed at
 * construction, since only getters expose them.
 */
package tv.douyu.view.eventbus;

/**
 * 关注事件
 */

public class NewFollowEvent {
    private int followStatus;
    private long follows;
    private String uid;

    public NewFollowEvent(String uid, int followStatus, long follows) {
        this.followStatus = followStatus;
        this.follows = follows;
        this.uid = uid;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public long getFollows() {
        return follows;
    }

    public String getUid() {
        return uid;
    }
}
