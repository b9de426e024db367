/*
 * Holds one background choice for the share grid, its image URL and its selection flag; the
 * fragment keeps exactly one item selected after loading and after each tap.
 */
package com.tencent.tv.qie.match.share;

public class ShareItem {
    private boolean isSelect;
    private String url;

    public ShareItem(boolean isSelect, String url) {
        this.isSelect = isSelect;
        this.url = url;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getUrl() {
        return url;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ShareItem{" +
                "isSelect=" + isSelect +
                ", url='" + url + '\'' +
                '}';
    }
}
