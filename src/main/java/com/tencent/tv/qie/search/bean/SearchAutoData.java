/*
 * Holds an id and a content string, both starting as empty strings rather than null, with setters
 * that return this so calls can be chained.
 */
package com.tencent.tv.qie.search.bean;

public class SearchAutoData {
    private String id = "";
    private String content = "";

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public SearchAutoData setContent(String content) {
        this.content = content;
        return this;
    }

    public SearchAutoData setId(String id) {
        this.id = id;
        return this;
    }
}
