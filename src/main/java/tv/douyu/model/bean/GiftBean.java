/*
 * Describes one gift parsed from JSON, with string fields for its images, effect icons, stay time
 * and price, plus an optional batch setting, tags and a hidden flag. Most strings start null, gx
 * starts as "", and batch_gift is marked @Nullable. getPrice turns the string price into an int
 * and falls back to 0 on failure. Equality and hashing depend only on id, so gifts are matched
 * across lists by id.
 */
package tv.douyu.model.bean;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GiftBean implements Serializable {

    @JSONField(name = "ef")
    private String ef = null;
    @JSONField(name = "id")
    private String id = null;
    @JSONField(name = "name")
    private String name = null;
    @JSONField(name = "pc")
    private String pc = null;
    @JSONField(name = "type")
    private String type = null;
    @JSONField(name = "mimg")
    private String mimg = null;
    @JSONField(name = "cimg")
    private String cimg = null;
    @JSONField(name = "himg")
    private String himg = null;
    @JSONField(name = "pimg")
    private String pimg = null;
    /**
     * The only string field that starts as "" instead of null, so getGx returns "" on a bean where
     * gx was never set.
     */
    @JSONField(name = "gx")
    private String gx = "";
    @JSONField(name = "mobile_icon_v2")
    private String appGif;
    @JSONField(name = "mobimg")
    private String mobimg = null;
    @JSONField(name = "mobile_small_effect_icon")
    private String mobile_small_effect_icon = null;
    @JSONField(name = "mobile_stay_time")
    private String mobile_stay_time = null;
    @JSONField(name = "mobile_big_effect_icon_0")
    private String mobile_big_effect_icon_0 = null;

    @JSONField(name = "batch_gift")
    @Nullable
    private BatchGift batch_gift;
    public GiftTagBean tags;
    public int hidden;

    public String getPimg() {
        return pimg;
    }
    public void setPimg(String pimg) {
        this.pimg = pimg;
    }

    public String getEf() {
        return ef;
    }
    public void setEf(String ef) {
        this.ef = ef;
    }

    /**
     * Leaves out himg, appGif, batch_gift, tags and hidden, so a log line does not show those
     * values.
     */
    @Override
    public String toString() {
        return "GiftBean{" +
                "ef='" + ef + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", pc='" + pc + '\'' +
                ", type='" + type + '\'' +
                ", mimg='" + mimg + '\'' +
                ", cimg='" + cimg + '\'' +
                ", pimg='" + pimg + '\'' +
                ", gx='" + gx + '\'' +
                ", mobimg='" + mobimg + '\'' +
                ", mobile_small_effect_icon='" + mobile_small_effect_icon + '\'' +
                ", mobile_stay_time='" + mobile_stay_time + '\'' +
                ", mobile_big_effect_icon_0='" + mobile_big_effect_icon_0 + '\'' +
                '}';
    }

    public String getMobimg() {
        return mobimg;
    }

    public void setMobimg(String mobimg) {
        this.mobimg = mobimg;
    }

    public String getMobile_small_effect_icon() {
        return mobile_small_effect_icon;
    }

    public void setMobile_small_effect_icon(String mobile_small_effect_icon) {
        this.mobile_small_effect_icon = mobile_small_effect_icon;
    }

    public String getMobile_stay_time() {
        return mobile_stay_time;
    }

    public void setMobile_stay_time(String mobile_stay_time) {
        this.mobile_stay_time = mobile_stay_time;
    }

    public String getMobile_big_effect_icon_0() {
        return mobile_big_effect_icon_0;
    }

    public void setMobile_big_effect_icon_0(String mobile_big_effect_icon_0) {
        this.mobile_big_effect_icon_0 = mobile_big_effect_icon_0;
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public String getPC() {
        return pc;
    }

    /**
     * Parses pc on each call instead of caching it. For example "100" gives 100. Any parse failure
     * gives 0 and prints the stack trace: "1.5", "3000000000" (outside int range), an empty string
     * and null all end up here. A returned 0 therefore cannot tell a free gift from a bad price.
     */
    public int getPrice() {
        int price;
        try {
            price = Integer.parseInt(pc);
        } catch (Exception e) {
            price = 0;
            e.printStackTrace();
        }
        return price;
    }

    public void setPC(String pc) {
        this.pc = pc;
    }

    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getMimg() {
        return mimg;
    }
    public void setMimg(String mimg) {
        this.mimg = mimg;
    }
    public String getHimg() {
        return himg;
    }
    public void setHimg(String himg) {
        this.himg = himg;
    }
    public String getAppGif() {
        return appGif;
    }
    public void setAppGif(String appGif) {
        this.appGif = appGif;
    }
    public String getCimg() {
        return cimg;
    }
    public void setCimg(String cimg) {
        this.cimg = cimg;
    }

    public String getGx() {
        return gx;
    }

    public void setGx(String gx) {
        this.gx = gx;
    }

    public void setBatch_gift(BatchGift bGift) {
        this.batch_gift = bGift;
    }

    @Nullable
    public BatchGift getBatch_gift() {
        return this.batch_gift;
    }

    /**
     * Gifts match by id alone; two gifts with null ids are equal to each other and unequal to any
     * gift that has an id.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        return (obj instanceof GiftBean) && (getId() == null ? ((GiftBean) obj).getId() == null : getId().equals(((GiftBean) obj).getId()));
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which stays consistent with equals treating all null-id gifts as
        // one.
        return getId() == null ? 0 : getId().hashCode();
    }
}
