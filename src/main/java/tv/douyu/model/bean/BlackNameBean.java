package tv.douyu.model.bean;

import java.io.Serializable;

/**
 * One blocked-user entry: uid and nickname as strings, plus expireAt held as a long.
 */
public class BlackNameBean implements Serializable {
    private long expireAt;
    private String nickname;
    private String uid;

    public long getExpireAt() {
        return this.expireAt;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getUid() {
        return this.uid;
    }

    public void setExpireAt(long j) {
        this.expireAt = j;
    }

    public void setNickname(String str) {
        this.nickname = str;
    }

    public void setUid(String str) {
        this.uid = str;
    }
}
