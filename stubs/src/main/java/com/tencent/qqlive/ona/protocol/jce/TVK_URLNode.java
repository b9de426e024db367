// Stand-in for the TVK video-info JCE struct of one clip of a reply, read through the one-letter
// fields of an obfuscated build (a: file size, b: duration, c: md5, d: key id, e: its addresses).
// No reply is decoded here.
package com.tencent.qqlive.ona.protocol.jce;

import java.util.ArrayList;

public class TVK_URLNode {
    public long a;
    public double b;
    public String c = "";
    public String d = "";
    public ArrayList<Url> e = new ArrayList<>();

    /** One address of the clip (a: url, b: vt, c: m3u8). */
    public static class Url {
        public String a = "";
        public int b;
        public String c = "";
    }
}
