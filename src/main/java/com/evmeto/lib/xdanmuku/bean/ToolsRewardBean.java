/*
 * Describes an item-reward message tagged Type.GGBP, with two int fields and three string fields
 * behind getters and setters. The map constructor hands the map to Response, sets the type, then
 * calls MessagePack.getToolsRewardBean with itself and the map. The no-argument constructor only
 * sets the type.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 送礼，宝箱物品奖励
 */
public class ToolsRewardBean extends Response implements Serializable {

    /**
     * The int fields default to 0 and the string fields to null, not "" as in the other message
     * beans. Callers of getRpid, getSnk or getPnm must therefore allow null.
     */
    private int cnt;

    private String rpid; // 奖品id

    private String snk;

    private String pnm;

    private int rpt;

    public ToolsRewardBean(HashMap<String, String> mData) {
        super(mData);
        mType = Type.GGBP;
        MessagePack.getToolsRewardBean(this, mData);
    }

    public ToolsRewardBean() {
        mType = Type.GGBP;
    }

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public String getRpid() {
        return rpid;
    }

    public void setRpid(String rpid) {
        this.rpid = rpid;
    }

    public String getSnk() {
        return snk;
    }

    public void setSnk(String snk) {
        this.snk = snk;
    }

    public String getPnm() {
        return pnm;
    }

    public void setPnm(String pnm) {
        this.pnm = pnm;
    }

    public int getRpt() {
        return rpt;
    }

    public void setRpt(int rpt) {
        this.rpt = rpt;
    }

    @Override
    public String toString() {
        return "ToolsRewardBean{" +
                "cnt=" + cnt +
                ", rpid='" + rpid + '\'' +
                ", snk='" + snk + '\'' +
                ", pnm='" + pnm + '\'' +
                ", rpt=" + rpt +
                '}';
    }
}
