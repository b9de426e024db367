/*
 * Holds a statement text and a redirect value as Strings, with plain getters and setters; both are
 * null until set.
 */
package com.tencent.tv.qie.news.bean;

import java.io.Serializable;

public class NewsStatementBean implements Serializable {
    private String redirect;
    private String statement;

    public String getRedirect() {
        return redirect;
    }

    public String getStatement() {
        return statement;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }
}
