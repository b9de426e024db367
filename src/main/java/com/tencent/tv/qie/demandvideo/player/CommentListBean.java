/*
 * Serializable holder for one page of comments: a list of comment items and a nested paging object
 * whose count arrives as a string, not a number.
 */
package com.tencent.tv.qie.demandvideo.player;

import java.io.Serializable;
import java.util.List;

public class CommentListBean implements Serializable {

    private PagesBean pages;
    private List<CommentBean> comments;

    public PagesBean getPages() {
        return pages;
    }

    public void setPages(PagesBean pages) {
        this.pages = pages;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }

    /**
     * Holds only the count, typed as String, so it needs parsing before any arithmetic.
     */
    public static class PagesBean {

        private String count;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
