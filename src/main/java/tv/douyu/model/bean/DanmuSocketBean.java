/*
 * One danmu socket message: content text plus sts, a long that reads 0 when unset. Both pass
 * through plain accessors unchanged.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class DanmuSocketBean implements Serializable {

    private String content;
    private long sts;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSts() {
        return sts;
    }

    public void setSts(long sts) {
        this.sts = sts;
    }
}
