/*
 * Holds one published scheme. It carries author details, price, purchase and result flags, publish
 * and buy times as text, an int height, and a list of SchemeMatchBean entries in match_info.
 * Identity rests on title and is_buy only, because equals and hashCode read just those two fields.
 * Schemes with different ids but the same title and buy flag are treated as the same item. Every
 * flag is a String, so no boolean or numeric parsing happens here.
 */
package com.torvevia.leguess.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class GuessSchemeBean implements Serializable {
    private String buy_time;
    private String category;
    /**
     * A primitive int, so it reads 0 until set; it has no part in equals.
     */
    private int height;
    private String hongcai_url;
    private String id;
    private String isOneMatch;
    private String is_buy;
    private String is_return;
    private String is_win;
    private String label;
    private List<SchemeMatchBean> match_info;
    private String match_type;
    private String mid;
    private String nickname;
    private String percent;
    private String price;
    private String publish_time;
    private String quality;
    private String return_tag;
    private String source;
    private String tag_history;
    private String tag_win;
    private String title;
    private String uid;
    private String url;

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof GuessSchemeBean) {
            GuessSchemeBean bean = (GuessSchemeBean) object;
            // TextUtils.equals compares without failing on null, so two schemes with a null title
            // and a null is_buy are equal. Example: title "A" with is_buy "1" against title "A"
            // with is_buy "0" gives false. The same title and flag with a different price or id
            // gives true.
            if (TextUtils.equals(this.title, bean.title) && TextUtils.equals(this.is_buy, bean.is_buy)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mirrors equals, with a null field counting as 0. Example: a null title and is_buy "1"
        // give 31 * 0 + 49 = 49, since "1".hashCode() is 49.
        int result = this.title == null ? 0 : this.title.hashCode();
        // Multiplying the first part by 31 keeps title "x" with is_buy null (3720) from hashing
        // like title null with is_buy "x" (120).
        return 31 * result + (this.is_buy == null ? 0 : this.is_buy.hashCode());
    }

    public String getBuy_time() {
        return this.buy_time;
    }

    public String getCategory() {
        return this.category;
    }

    public int getHeight() {
        return this.height;
    }

    public String getHongcai_url() {
        return this.hongcai_url;
    }

    public String getId() {
        return this.id;
    }

    public String getIsOneMatch() {
        return this.isOneMatch;
    }

    public String getIs_buy() {
        return this.is_buy;
    }

    public String getIs_return() {
        return this.is_return;
    }

    public String getIs_win() {
        return this.is_win;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean's
     * match_info.
     */
    public List<SchemeMatchBean> getMatch_info() {
        return this.match_info;
    }

    public String getMatch_type() {
        return this.match_type;
    }

    public String getMid() {
        return this.mid;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getPercent() {
        return this.percent;
    }

    public String getPrice() {
        return this.price;
    }

    public String getPublish_time() {
        return this.publish_time;
    }

    public String getQuality() {
        return this.quality;
    }

    public String getReturn_tag() {
        return this.return_tag;
    }

    public String getSource() {
        return this.source;
    }

    public String getTag_history() {
        return this.tag_history;
    }

    public String getTag_win() {
        return this.tag_win;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUid() {
        return this.uid;
    }

    public String getUrl() {
        return this.url;
    }

    public void setBuy_time(String buy_time) {
        this.buy_time = buy_time;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHongcai_url(String hongcai_url) {
        this.hongcai_url = hongcai_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsOneMatch(String isOneMatch) {
        this.isOneMatch = isOneMatch;
    }

    /**
     * is_buy feeds equals and hashCode. Changing it on a bean already held in a HashSet or as a
     * HashMap key leaves the bean filed under its old hash, and lookups stop finding it.
     */
    public void setIs_buy(String is_buy) {
        this.is_buy = is_buy;
    }

    public void setIs_return(String is_return) {
        this.is_return = is_return;
    }

    public void setIs_win(String is_win) {
        this.is_win = is_win;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMatch_info(List<SchemeMatchBean> match_info) {
        this.match_info = match_info;
    }

    public void setMatch_type(String match_type) {
        this.match_type = match_type;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setReturn_tag(String return_tag) {
        this.return_tag = return_tag;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTag_history(String tag_history) {
        this.tag_history = tag_history;
    }

    public void setTag_win(String tag_win) {
        this.tag_win = tag_win;
    }

    /**
     * The same rule as setIs_buy applies: title feeds equals and hashCode, so set it before
     * placing the bean in a hash-based collection.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
