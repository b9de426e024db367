/*
 * Holds five string switches (shop, room, match, expert and channel), each with a plain getter and
 * setter and no JSON annotations. A key missing from the source leaves its switch null, not any
 * default value. Callers compare the strings themselves; this class interprets none of them.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class GuessSwitchBean implements Serializable {
    private String shop;
    private String room;
    private String match;
    private String expert;
    private String channel;

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getMatch() {
        return match;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public String getExpert() {
        return expert;
    }

    public void setExpert(String expert) {
        this.expert = expert;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
