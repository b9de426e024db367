package com.tencent.tv.qie.redpacket.bean;

import java.io.Serializable;

/**
 * One prize out of an opened red packet. type tells the kind of prize (the dialog shows gifts by
 * gift_id, goose eggs and egan by name, other prizes with pic, name, award_desc and link); use_desc
 * says how to use it.
 */
public class RedPacketPrizeBean implements Serializable {
    private String type;
    private String name;
    private String pic;
    private String award_desc;
    private String use_desc;
    private String link;
    private String num;
    private String gift_id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getAward_desc() {
        return award_desc;
    }

    public void setAward_desc(String award_desc) {
        this.award_desc = award_desc;
    }

    public String getUse_desc() {
        return use_desc;
    }

    public void setUse_desc(String use_desc) {
        this.use_desc = use_desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }
}
