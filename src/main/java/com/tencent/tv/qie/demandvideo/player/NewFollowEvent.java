/*
 * Event carrying a user id with a follow status and a follow count, set once in the constructor
 * and read through getters.
 */
package com.tencent.tv.qie.demandvideo.player;

public class NewFollowEvent {

    private int followStatus;

    private long follows;

    private String uid ;

    public NewFollowEvent(String uid,int followStatus,long follows) {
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
