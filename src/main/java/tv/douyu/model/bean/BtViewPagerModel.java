/*
 * Plain serializable holder with a getter and setter for each field of one category tab; count
 * starts at 0 rather than null, while every other field starts unset.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

/**
 * 分类页的一页：分类 ID、标题、图标和点击次数（常用分类按次数排序），以及这一页要显示的 Fragment 类
 */
public class BtViewPagerModel implements Serializable {

    /**
     * pageID and cateId are separate fields; nothing here keeps them in step.
     */
    private String pageID;
    private String title;
    private String pic_url;
    private String cateId;
    private String oneLevelTitle;
    /**
     * Boxed Integer starting at 0; setCount(null) is accepted and getCount then returns null, so
     * callers that unbox it would throw.
     */
    private Integer count = 0;
    private boolean isfresh;
    /**
     * A Class object is itself Serializable, so this field does not stop the bean from being
     * serialized; it names a type and holds no instance.
     */
    private Class<?> nowClass;

    public String getPageID() {
        return pageID;
    }

    public void setPageID(String pageID) {
        this.pageID = pageID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getOneLevelTitle() {
        return oneLevelTitle;
    }

    public void setOneLevelTitle(String oneLevelTitle) {
        this.oneLevelTitle = oneLevelTitle;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public boolean isfresh() {
        return isfresh;
    }

    public void setIsfresh(boolean isfresh) {
        this.isfresh = isfresh;
    }

    public Class<?> getNowClass() {
        return nowClass;
    }

    public void setNowClass(Class<?> nowClass) {
        this.nowClass = nowClass;
    }
}
