/*
 * Mutable holder of one share image URL and whether it is selected; both can be changed after
 * construction.
 */
package tv.douyu.features.competition_share;

public class ShareItem {

    private boolean select;
    private String url;

    @Override
    public String toString() {
        // With select true and url null this gives ShareItem{isSelect=true, url='null'}.
        return "ShareItem{" +
                "isSelect=" + select +
                ", url='" + url + '\'' +
                '}';
    }

    public ShareItem(boolean isSelect, String url) {
        this.select = isSelect;
        this.url = url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
