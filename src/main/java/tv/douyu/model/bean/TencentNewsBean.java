/*
 * Describes one news item with identifiers, text and image values; no method combines or checks
 * them. It carries both a single thumb_pic and a thumb_pics list, which are independent: either
 * may be null or empty while the other is set, so display code has to choose between them itself.
 */
package tv.douyu.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 腾讯新闻条目
 */
public class TencentNewsBean implements Serializable {

    private String tx_id;
    private String title;
    private String src;
    /**
     * Stored as a String, so ordering items by time needs a parse; string order matches numeric
     * order only for values of equal length.
     */
    private String timestamp;
    private String tags;
    private String thumb_pic;
    private List<String> thumb_pics;

    public String getTx_id() {
        return tx_id;
    }

    public void setTx_id(String tx_id) {
        this.tx_id = tx_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getThumb_pic() {
        return thumb_pic;
    }

    public void setThumb_pic(String thumb_pic) {
        this.thumb_pic = thumb_pic;
    }

    public List<String> getThumb_pics() {
        return thumb_pics;
    }

    public void setThumb_pics(List<String> thumb_pics) {
        this.thumb_pics = thumb_pics;
    }
}
