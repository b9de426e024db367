/*
 * Holds a message in two nested parts: a from object whose single key n fills FromBean, and a msg
 * object whose content, linkType and linkDetail fill MsgBean. fastjson maps each key through
 * @JSONField. Every nested class is Serializable, so the whole tree can be passed on in one piece.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * @info 后台拖过来的超管弹幕
 * <p>
 */
public class ReceiveSystemSuperDanmuBean implements Serializable {

    @JSONField(name = "from")
    private FromBean from;
    @JSONField(name = "msg")
    private MsgBean msg;

    /**
     * getFrom and getMsg return null when the payload lacks that object, so read nested values
     * only after a null check.
     */
    public FromBean getFrom() {
        return from;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setFrom(FromBean from) {
        this.from = from;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    /**
     * A from object without n yields a FromBean whose getN returns null.
     */
    public static class FromBean implements Serializable {

        @JSONField(name = "n")
        private String n;

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }
    }

    public static class MsgBean implements Serializable {
        /**
         * The annotation still binds to linkType although the Javadoc sits between them, because
         * Java attaches annotations to the next declaration. A missing key leaves 0, which is none
         * of the listed values.
         */
        @JSONField(name = "linkType")
        /**
         * 1 不跳转
         * 2 web
         * 3 直播
         */
        private int linkType;
        @JSONField(name = "linkDetail")
        private String linkDetail;
        @JSONField(name = "content")
        private String content;

        public String getContent() {
            return content;
        }

        public String getLinkDetail() {
            return linkDetail;
        }

        public int getLinkType() {
            return linkType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLinkDetail(String linkDetail) {
            this.linkDetail = linkDetail;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }
    }
}
