/*
 * Holds the content of one chat message: text, team, colour, id, bubble style and an optional
 * fleet entry.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import java.io.Serializable;

public class DanmuContentBean implements Serializable {
    public String content;
    public int teamId;
    public int color;
    public long id;
    public int bubble;
    public Fleet fleet;

    /**
     * fleet is left out here, even though Fleet has its own toString.
     */
    @Override
    public String toString() {
        return "DanmuContentBean{" +
                "content='" + content + '\'' +
                ", teamId=" + teamId +
                ", color=" + color +
                ", id=" + id +
                ", bubble=" + bubble +
                '}';
    }

    public static class Fleet implements Serializable {
        public String fn;
        public String cpn;

        @Override
        public String toString() {
            return "Fleet{" +
                    "cpn='" + cpn + '\'' +
                    ", fn='" + fn + '\'' +
                    '}';
        }
    }
}
