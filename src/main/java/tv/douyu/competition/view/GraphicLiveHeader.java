/*
 * Holds a GraphicLiveHeaderBean for a section header row. getId and getCommentatorBean always
 * return null, so code that reads GraphicLiveView must handle null for header rows.
 */
package tv.douyu.competition.view;

import com.tencent.tv.qie.match.bean.CommentatorBean;

import tv.douyu.competition.bean.GraphicLiveHeaderBean;

/**
 * 图文直播里的小节标题行：节次和当时的比分，没有 id 和解说员
 */
public class GraphicLiveHeader implements GraphicLiveView {

    private GraphicLiveHeaderBean graphicLiveHeaderBean;

    public GraphicLiveHeaderBean getGraphicLiveHeaderBean() {
        return graphicLiveHeaderBean;
    }

    public void setGraphicLiveHeaderBean(GraphicLiveHeaderBean graphicLiveHeaderBean) {
        this.graphicLiveHeaderBean = graphicLiveHeaderBean;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public CommentatorBean getCommentatorBean() {
        return null;
    }
}
