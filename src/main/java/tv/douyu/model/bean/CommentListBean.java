/*
 * Holds one page of comments: a PagesBean with the total count, plus a list of CommentBean items.
 */
package tv.douyu.model.bean;

import java.io.Serializable;
import java.util.List;
import com.tencent.tv.qie.demandvideo.player.CommentBean;

public class CommentListBean implements Serializable{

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

    public void setComments(List<CommentBean> comments)  {
        this.comments = comments;
    }

    /**
     * count arrives as a string, so turning it into a page total needs parsing. It is null when
     * the key is missing.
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
