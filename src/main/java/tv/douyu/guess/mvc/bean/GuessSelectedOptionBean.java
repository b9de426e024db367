/*
 * Holds one picked guess option as five plain strings, with no parsing or checks, so it can be
 * passed along as a Serializable extra.
 */
package tv.douyu.guess.mvc.bean;

import java.io.Serializable;

/**
 * 选中的竞猜选项：sid 竞猜 ID，oid 选项 ID，odds 赔率，coin 乐币余额，surplus_count 剩余可投数
 */
public class GuessSelectedOptionBean implements Serializable {

    private String sid;
    private String oid;
    /**
     * odds, coin and surplus_count are text, so any arithmetic, such as comparing a stake with
     * coin, needs a parse that also handles null.
     */
    private String odds;
    private String coin;
    private String surplus_count;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getSurplus_count() {
        return surplus_count;
    }

    public void setSurplus_count(String surplus_count) {
        this.surplus_count = surplus_count;
    }
}
