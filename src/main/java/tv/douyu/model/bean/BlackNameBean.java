/*
 * Serializable entry holding a uid, a nickname and an expireAt value stored as a long. All three
 * fields are private and reached only through plain getters and setters.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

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

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
