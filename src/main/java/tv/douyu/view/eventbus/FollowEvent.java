/*
 * Carries follow state: a flag, a follower count and an int status, all public.
 */
package tv.douyu.view.eventbus;

public class FollowEvent {
    public long follows;
    public boolean followStatus;
    public int status;

    public long getFollows() {
        return this.follows;
    }

    public int getStatus() {
        return this.status;
    }

    public boolean isFollowStatus() {
        return this.followStatus;
    }

    public FollowEvent(boolean isFollow, long follows, int status) {
        this.followStatus = isFollow;
        this.follows = follows;
        this.status = status;
    }

    /**
     * This constructor sets status to 1. followStatus stays false and follows stays 0 by Java
     * defaults.
     */
    public FollowEvent() {
        this.status = 1;
    }
}
