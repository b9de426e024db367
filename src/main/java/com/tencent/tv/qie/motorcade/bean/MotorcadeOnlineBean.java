/*
 * Online members of a motorcade as fastjson maps them: list holds member entries, while member and
 * online are separate counts read from their own keys, so neither is computed from the list.
 */
package com.tencent.tv.qie.motorcade.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class MotorcadeOnlineBean implements Serializable {

    @JSONField(name = "list")
    private List<MotorcadeMember> list;

    @JSONField(name = "member")
    private int member;

    @JSONField(name = "online")
    private int online;

    public List<MotorcadeMember> getList() {
        return list;
    }

    public void setList(List<MotorcadeMember> list) {
        this.list = list;
    }

    public int getMember() {
        return member;
    }

    public void setMember(int member) {
        this.member = member;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }
}
