/*
 * Holds an update's download url, content text and version, all set together in the constructor.
 * getContent passes the stored content through TextUtil.clean on every read, while url and version
 * are returned as stored. toString keeps Object's default form.
 */
package tv.douyu.model.bean;

import com.tencent.tv.qie.util.TextUtil;

public class UpdataBean {
    private String url;
    private String content;
    private String version;

    public UpdataBean(String url, String content, String version) {
        this.url = url;
        this.content = content;
        this.version = version;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return TextUtil.clean(content);
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return this.version;
    }

    @Override
    public String toString() {
        return super.toString();
    }

}
