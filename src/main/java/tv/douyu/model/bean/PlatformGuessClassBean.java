/*
 * Pairs an id with a display title, both kept as strings with plain getters and setters and no
 * validation.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

/**
 * 平台竞猜的分类
 */
public class PlatformGuessClassBean implements Serializable {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
