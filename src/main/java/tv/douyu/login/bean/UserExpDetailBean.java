/*
 * Holds one experience-level entry: an int level, a score and several string attributes, including
 * picture fields. Each field has a getter and setter pair whose property name equals the field
 * name, for example getPic_url and setPic_url for pic_url. The class is Serializable and has no
 * behaviour beyond storing values.
 */
package tv.douyu.login.bean;

import java.io.Serializable;

public class UserExpDetailBean implements Serializable {

    /**
     * An int, so it reads 0 until setLv is called; every string field reads null until set.
     */
    private int lv;
    private String score;
    private String ryzl;
    private String dmtx;
    private String jgyc;
    /**
     * pic and pic_url are separate fields with their own accessors, so setting one leaves the
     * other unchanged.
     */
    private String pic;
    private String pic_url;
    /**
     * mpic1 to mpic3 are three independent strings, not an array; each must be read and set on its
     * own.
     */
    private String mpic1;
    private String mpic2;
    private String mpic3;
    private String ywzr;

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRyzl() {
        return ryzl;
    }

    public void setRyzl(String ryzl) {
        this.ryzl = ryzl;
    }

    public String getDmtx() {
        return dmtx;
    }

    public void setDmtx(String dmtx) {
        this.dmtx = dmtx;
    }

    public String getJgyc() {
        return jgyc;
    }

    public void setJgyc(String jgyc) {
        this.jgyc = jgyc;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getMpic1() {
        return mpic1;
    }

    public void setMpic1(String mpic1) {
        this.mpic1 = mpic1;
    }

    public String getMpic2() {
        return mpic2;
    }

    public void setMpic2(String mpic2) {
        this.mpic2 = mpic2;
    }

    public String getMpic3() {
        return mpic3;
    }

    public void setMpic3(String mpic3) {
        this.mpic3 = mpic3;
    }

    public String getYwzr() {
        return ywzr;
    }

    public void setYwzr(String ywzr) {
        this.ywzr = ywzr;
    }
}
