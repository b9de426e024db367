/*
 * Describes the sender of a chat message with short-named fields plus nested Fans and Fleet
 * records; ReceiveDanmuBean keeps it in its from field.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import java.io.Serializable;
import java.util.Arrays;

public class DanmuFromBean implements Serializable {
    public int r;
    public int lv;
    public int[] ms;
    public String n;
    public String pt;
    public int u;
    public Fans f;
    public Fleet ft;
    public String s;
    public int nb;
    public int alv;

    /**
     * Prints ms through Arrays.toString so its values show instead of the array's identity; ft and
     * alv are not printed.
     */
    @Override
    public String toString() {
        return "DanmuFromBean{" +
                "r=" + r +
                ", lv=" + lv +
                ", ms=" + Arrays.toString(ms) +
                ", n='" + n + '\'' +
                ", pt='" + pt + '\'' +
                ", u=" + u +
                ", f=" + f +
                ", s='" + s + '\'' +
                ", nb=" + nb +
                '}';
    }

    public static class Fans implements Serializable {
        public int id;
        public String t;
        public int l;
        public int s;
        public String i;

        @Override
        public String toString() {
            return "Fans{" +
                    "id=" + id +
                    ", t='" + t + '\'' +
                    ", l=" + l +
                    ", s=" + s +
                    ", i='" + i + '\'' +
                    '}';
        }
    }

    public static class Fleet implements Serializable {
        public String t;
        public String l;

        /**
         * Prints field l under the label i.
         */
        @Override
        public String toString() {
            return "Fleet{" +
                    "t='" + t + '\'' +
                    ", i='" + l + '\'' +
                    '}';
        }
    }
}
