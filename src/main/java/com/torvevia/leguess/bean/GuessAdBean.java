package com.torvevia.leguess.bean;

import java.io.Serializable;

public class GuessAdBean implements Serializable {
    private String ad_type;
    private String cate_id;
    private String cate_type;
    private String icon;
    private String id;
    private String link_content;
    private String linktype;
    /**
     * match_info is a single nested object held by reference; setting it does not copy it.
     */
    private GuessSchemeMatchInfoBean match_info;
    private String name;
    private String show_style;
    private String sort;

    /**
     * Equality rests on id alone. Name, sort, match_info and the other fields are ignored, so two
     * ads with the same id but different content compare equal.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof GuessAdBean) {
            // A null id on either instance yields false.
            String otherId = ((GuessAdBean) object).id;
            return otherId != null && otherId.equals(this.id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.id == null ? 0 : this.id.hashCode();
    }

    public String getAd_type() {
        return this.ad_type;
    }

    public String getCate_id() {
        return this.cate_id;
    }

    public String getCate_type() {
        return this.cate_type;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getId() {
        return this.id;
    }

    public String getLink_content() {
        return this.link_content;
    }

    public String getLinktype() {
        return this.linktype;
    }

    public GuessSchemeMatchInfoBean getMatch_info() {
        return this.match_info;
    }

    public String getName() {
        return this.name;
    }

    public String getShow_style() {
        return this.show_style;
    }

    public String getSort() {
        return this.sort;
    }

    public void setAd_type(String str) {
        this.ad_type = str;
    }

    public void setCate_id(String str) {
        this.cate_id = str;
    }

    public void setCate_type(String str) {
        this.cate_type = str;
    }

    public void setIcon(String str) {
        this.icon = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setLink_content(String str) {
        this.link_content = str;
    }

    public void setLinktype(String str) {
        this.linktype = str;
    }

    public void setMatch_info(GuessSchemeMatchInfoBean guessSchemeMatchInfoBean) {
        this.match_info = guessSchemeMatchInfoBean;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setShow_style(String str) {
        this.show_style = str;
    }

    public void setSort(String str) {
        this.sort = str;
    }
}
