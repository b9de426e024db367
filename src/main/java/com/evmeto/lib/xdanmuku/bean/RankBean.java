/*
 * Ranking message of type RANKLIST holding three separate lists of RankListBean entries plus the
 * rid, ts and gid strings. It has only the map constructor, so every instance runs through
 * MessagePack.getRankBean. The accessors hand out and keep list references without copying.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class RankBean extends Response implements Serializable {



    private String rid;
    private String ts;
    private String gid;
    /**
     * The three lists are stored independently; nothing here derives one from another, and any of
     * them may be null.
     */
    private List<RankListBean> list_all;
    private List<RankListBean> list;
    private List<RankListBean> list_day;


    /**
     * The type is set before the MessagePack call, so that call sees RANKLIST.
     */
    public RankBean(HashMap<String, String> data) {
        super(data);
        mType = Type.RANKLIST;
        MessagePack.getRankBean(this, data);
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public List<RankListBean> getList_all() {
        return list_all;
    }

    public void setList_all(List<RankListBean> list_all) {
        this.list_all = list_all;
    }

    public List<RankListBean> getList() {
        return list;
    }

    public void setList(List<RankListBean> list) {
        this.list = list;
    }

    public List<RankListBean> getList_day() {
        return list_day;
    }

    public void setList_day(List<RankListBean> list_day) {
        this.list_day = list_day;
    }
}
