/*
 * Carries like state for one item: a like count, the tid identifier and a liked flag, each with a
 * getter and setter.
 */
package tv.douyu.view.eventbus;

public class LikeEvent {
    public int likeCount;
    public boolean liked;
    public String tid;

    public int getLikeCount() {
        return this.likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getTid() {
        return this.tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * isLike and setLike read and write the liked field. The constructor's argument order is
     * count, tid, then the flag.
     */
    public boolean isLike() {
        return this.liked;
    }

    public void setLike(boolean like) {
        this.liked = like;
    }

    public LikeEvent(int likeCount, String tid, boolean isLike) {
        this.likeCount = likeCount;
        this.tid = tid;
        this.liked = isLike;
    }
}
