/*
 * Holds a short user summary from JSON. countCoin, current, edan, egan, nickName and uid are
 * strings. couponNum is an int that stays 0 when coupon_num is missing. There is only plain
 * accessors, with no logic or checks.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SimpleUserBean implements Serializable {

    /**
     * The annotation repeats the field's own name, so binding uses the countCoin key exactly.
     */
    @JSONField(name = "countCoin")
    private String countCoin;
    private String current;
    private String edan;
    private String egan;
    private String nickName;
    private String uid;
    /**
     * The comment line between this annotation and the field does not detach it; the annotation
     * still applies to couponNum.
     */
    @JSONField(name = "coupon_num")
    //优惠券数量
    private int couponNum;

    public String getCountCoin() {
        return countCoin;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public String getCurrent() {
        return current;
    }

    public String getEdan() {
        return edan;
    }

    public String getEgan() {
        return egan;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUid() {
        return uid;
    }

    public void setCountCoin(String countCoin) {
        this.countCoin = countCoin;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setEdan(String edan) {
        this.edan = edan;
    }

    public void setEgan(String egan) {
        this.egan = egan;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
