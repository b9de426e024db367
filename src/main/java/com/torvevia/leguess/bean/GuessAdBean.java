/*
 * Carries one ad or category entry: display fields, link data and an optional nested match
 * description held as a GuessSchemeMatchInfoBean. Identity rests on id alone, because equals and
 * hashCode both read only that field. Two entries with the same id are therefore interchangeable
 * in sets and map keys, whatever their names, icons or links.
 */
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
    private GuessSchemeMatchInfoBean match_info;
    private String name;
    private String show_style;
    private String sort;

    /**
     * Two different instances with id "7" are equal even if their name and sort differ. An entry
     * with a null id equals only itself, through the reference check.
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
        // Consistent with equals: equal ids give equal hashes. A null id hashes to 0, which does
        // no harm because such an entry equals only itself.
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

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setCate_type(String cate_type) {
        this.cate_type = cate_type;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink_content(String link_content) {
        this.link_content = link_content;
    }

    public void setLinktype(String linktype) {
        this.linktype = linktype;
    }

    /**
     * Stores the reference as given; match_info plays no part in equals or hashCode.
     */
    public void setMatch_info(GuessSchemeMatchInfoBean guessSchemeMatchInfoBean) {
        this.match_info = guessSchemeMatchInfoBean;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShow_style(String show_style) {
        this.show_style = show_style;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
