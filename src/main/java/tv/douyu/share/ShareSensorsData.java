/*
 * A serializable set of analytics fields describing the shared content and page. It is filled at
 * once through the constructor and read by ShareToCommunity, which passes it to
 * ShareDotManager.reportSensorsData after a completed share.
 */
package tv.douyu.share;

import java.io.Serializable;

public class ShareSensorsData implements Serializable {
    public String contentFirstType;     //内容类型
    public String contentType;          //内容子类型
    public String contentId;            //内容id
    public String contentTitle;         //内容标题
    public String tag;                  //标签
    public String anchorId;             //主播id
    public String pageUrl;              //上报页面路径

    public ShareSensorsData(String contentFirstType, String contentType, String contentId, String contentTitle, String tag, String anchorId, String pageUrl) {
        this.contentFirstType = contentFirstType;
        this.contentType = contentType;
        this.contentId = contentId;
        this.contentTitle = contentTitle;
        this.tag = tag;
        this.anchorId = anchorId;
        this.pageUrl = pageUrl;
    }

    @Override
    public String toString() {
        // tag is printed without quotes, unlike the other string fields.
        return "ShareSensorsData{" +
                "contentFirstType='" + contentFirstType + '\'' +
                ", contentType='" + contentType + '\'' +
                ", contentId='" + contentId + '\'' +
                ", contentTitle='" + contentTitle + '\'' +
                ", tag=" + tag +
                ", anchorId='" + anchorId + '\'' +
                ", pageUrl='" + pageUrl + '\'' +
                '}';
    }
}
