/*
 * Describes one live room card whose public fields fastjson fills. The @JSONField names map JSON
 * keys to fields; online_num, for instance, is read from room_hotv. Equality and the hash both use
 * uid, room_icon and online_num, so two cards that differ only in room name or index are equal.
 */
package com.torvevia.leguess.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.apache.commons.lang.builder.HashCodeBuilder;

public class GuessPlayBean implements Serializable {
    public String bottom_tags;
    @JSONField(name = "cate_type")
    public String cate_type;
    public String game_name;
    public int index;
    @JSONField(name = "nickname")
    public String nickname;
    @JSONField(name = "room_hotv")
    public long online_num;
    @JSONField(name = "room_icon")
    public String room_icon;
    @JSONField(name = "room_id")
    public String room_id;
    @JSONField(name = "room_name")
    public String room_name;
    @JSONField(name = "scheme_num")
    public String scheme_num;
    @JSONField(name = "show_style")
    public String show_style;
    @JSONField(name = "uid")
    public String uid;

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof GuessPlayBean) {
            GuessPlayBean bean = (GuessPlayBean) object;
            if (TextUtils.equals(bean.uid, this.uid) && TextUtils.equals(bean.room_icon, this.room_icon) && bean.online_num == this.online_num) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same three values that equals compares, so equal cards hash alike.
        return new HashCodeBuilder().append(this.uid).append(this.room_icon).append(this.online_num).toHashCode();
    }
}
