/*
 * Describes a sub-tab with a key, a display name and a tag.
 */
package tv.douyu.news.bean;

import java.io.Serializable;

public class NewsSubTabBean implements Serializable {

    public String stab;
    public String name;
    public String tag;

    public NewsSubTabBean() {}

    /**
     * Leaves tag null.
     */
    public NewsSubTabBean(String stab, String name) {
        this.stab = stab;
        this.name = name;
    }

    @Override
    public String toString() {
        // Includes all three fields; a null field appears as the text null inside the quotes.
        return "NewsSubTabBean{" +
                "stab='" + stab + '\'' +
                ", name='" + name + '\'' +
                ", tag='" + tag + '\'' +
                '}';
    }
}
