/*
 * A plain holder for one user's profile strings, from which RoomWelcomeMsgBean reads level,
 * nickname, title (gt) and strength. Unlike the message beans, it neither extends Response nor
 * implements Serializable, and it has no constructor logic. Outside this package, values arrive
 * only through the setters.
 */
package com.evmeto.lib.xdanmuku.bean;

public class UserInfoBean {

    /**
     * These fields have package access. The first thirteen have no initializer and stay null until
     * set, so their getters may return null. Only dlv, dc and bestDlv start as "".
     */
    String uid;
    String name;
    String nickName;
    String rg;
    String bg;
    String pg;
    String rt;
    String weight;
    String strength;
    String cpsId;
    String ps;
    String gt;
    String level;
    String dlv = "";
    String dc = "";
    String bestDlv = "";

    public String getBestDlv() {
        return bestDlv;
    }

    public void setBestDlv(String bestDlv) {
        this.bestDlv = bestDlv;
    }

    public String getDlv() {
        return dlv;
    }

    public void setDlv(String dlv) {
        this.dlv = dlv;
    }

    public String getDc() {
        return dc;
    }

    public void setDc(String dc) {
        this.dc = dc;
    }

    /**
     * RoomWelcomeMsgBean.getUserLever returns this value.
     */
    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * RoomWelcomeMsgBean.getUserTitle returns this gt, which is distinct from that class's own gt
     * field.
     */
    public String getGt() {
        return gt;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    public String getPs() {
        return ps;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    /**
     * The field is named cpsId, but the accessors use the name cps_id, and toString labels it
     * cps_id too.
     */
    public String getCps_id() {
        return cpsId;
    }

    public void setCps_id(String cps_id) {
        this.cpsId = cps_id;
    }

    public String getStrength() {
        return strength;
    }

    public void setStrength(String strength) {
        this.strength = strength;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getRt() {
        return rt;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }

    public String getPg() {
        return pg;
    }

    public void setPg(String pg) {
        this.pg = pg;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getRg() {
        return rg;
    }

    public void setRg(String rg) {
        this.rg = rg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Prints all sixteen fields in declaration order. A null field shows as the text null inside
     * the quotes, for example nickName='null'.
     */
    @Override
    public String toString() {
        return "UserInfoBean{" +
                "uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", nickName='" + nickName + '\'' +
                ", rg='" + rg + '\'' +
                ", bg='" + bg + '\'' +
                ", pg='" + pg + '\'' +
                ", rt='" + rt + '\'' +
                ", weight='" + weight + '\'' +
                ", strength='" + strength + '\'' +
                ", cps_id='" + cpsId + '\'' +
                ", ps='" + ps + '\'' +
                ", gt='" + gt + '\'' +
                ", level='" + level + '\'' +
                ", dlv='" + dlv + '\'' +
                ", dc='" + dc + '\'' +
                ", bestDlv='" + bestDlv + '\'' +
                '}';
    }
}
