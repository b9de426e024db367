/*
 * Wraps one received chat message: sender in from, content in msg and the target room in to.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import java.io.Serializable;

public class ReceiveDanmuBean implements Serializable {
    public DanmuFromBean from;
    public DanmuContentBean msg;
    public Room to;

    public static class Room implements Serializable {
        public String rid;
        public String style;
        public String cate;
        public String uid;
        public String nick;

        @Override
        public String toString() {
            return "Room{" +
                    "rid='" + rid + '\'' +
                    ", style='" + style + '\'' +
                    ", cate='" + cate + '\'' +
                    ", uid='" + uid + '\'' +
                    ", nick='" + nick + '\'' +
                    '}';
        }
    }

    /**
     * to is not printed; from and msg print through their own toString methods.
     */
    @Override
    public String toString() {
        return "ReceiveDanmuBean{" +
                "from=" + from +
                ", msg=" + msg +
                '}';
    }
}
