/*
 * Stores a tag's id and name as strings, with snake_case accessors like the tags nested in
 * RecoAnchorListBean.
 */
package tv.douyu.recoanchor.bean;

/**
 * 推荐主播的标签数据模型
 */
public class RecoAnchorTagBean {
    /**
     * tag id
     */
    private String tagId;
    /**
     * tag name
     */
    private String tagName;

    public String getTag_id() {
        return tagId;
    }

    public void setTag_id(String tagId) {
        this.tagId = tagId;
    }

    public String getTag_name() {
        return tagName;
    }

    public void setTag_name(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Reads the same field as getTag_name, so the name is exposed under both accessor names.
     */
    public String getTagName() {
        return tagName;
    }
}
