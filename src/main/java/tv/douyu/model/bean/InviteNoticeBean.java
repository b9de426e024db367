/*
 * Serializable holder for two nicknames, the own one and the invited one, read and written only
 * through plain getters and setters.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class InviteNoticeBean implements Serializable{

    private String own_nickname;
    private String invite_nickname;

    public String getOwn_nickname() {
        return own_nickname;
    }

    public void setOwn_nickname(String own_nickname) {
        this.own_nickname = own_nickname;
    }

    public String getInvite_nickname() {
        return invite_nickname;
    }

    public void setInvite_nickname(String invite_nickname) {
        this.invite_nickname = invite_nickname;
    }
}
