/*
 * Plain holder for a tag's id and name, read and written through underscore-named accessors.
 */
package tv.douyu.main;

public class AnchorTag {
    private String tagId;
    private String tagName;

    public String getTag_id() {
        return tagId;
    }

    public void setTag_id(String id) {
        this.tagId = id;
    }

    public String getTag_name() {
        return tagName;
    }

    public void setTag_name(String name) {
        this.tagName = name;
    }

    /**
     * Returns the same field as getTag_name.
     */
    public String getTagName() {
        return tagName;
    }
}
