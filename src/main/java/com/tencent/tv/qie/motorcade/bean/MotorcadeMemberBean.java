/*
 * One page of motorcade members from fastjson: the list plus the current, max_member and total
 * counts. total is read from its own key and not derived from the list, so it does not depend on
 * how many members this response holds.
 */
package com.tencent.tv.qie.motorcade.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class MotorcadeMemberBean implements Serializable {

    @JSONField(name = "current")
    private int current;

    @JSONField(name = "list")
    private List<MotorcadeMember> list;

    @JSONField(name = "max_member")
    private int maxMember;

    @JSONField(name = "total")
    private int total;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public List<MotorcadeMember> getList() {
        return list;
    }

    public void setList(List<MotorcadeMember> list) {
        this.list = list;
    }

    public int getMaxMember() {
        return maxMember;
    }

    public void setMaxMember(int maxMember) {
        this.maxMember = maxMember;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
