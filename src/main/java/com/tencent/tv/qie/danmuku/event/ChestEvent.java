package com.tencent.tv.qie.danmuku.event;

/**
 * Asks to open the room's fans chest gid (of type type) for the user.
 */
public class ChestEvent {
    private String gid;
    private String uid;
    private String unk;
    private String type;

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnk(String unk) {
        this.unk = unk;
    }

    public void setType(String type) {
        this.type = type;
    }
}
