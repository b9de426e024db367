/*
 * Holds only a content string; it does not override parse(), so encoding is left entirely to
 * DefaultSendBean.
 */
package com.tencent.tv.qie.qiedanmu.data.send;

import com.tencent.tv.qie.qiedanmu.core.DefaultSendBean;

public class SendLocalDanmuBean extends DefaultSendBean {
    public String content;

    public SendLocalDanmuBean() {

    }

    public SendLocalDanmuBean(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "SendLocalDanmuBean{" +
                "content='" + content + '\'' +
                '}';
    }
}
