/*
 * Serializable pair of gift name and count, both kept as Strings, so gift_num has to be parsed
 * wherever a number is needed.
 */
package tv.douyu.user.bean;

import java.io.Serializable;

/**
 * 邀请礼包里的一项礼物
 */
public class InvitePacket implements Serializable {

    private String name;
    private String gift_num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGift_num() {
        return gift_num;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }
}
