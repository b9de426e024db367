// Stand-in for the TVK video-info JCE reply: base info, video info, formats and clips. The first
// commit reads the base info both as baseInfo and, like the rest, through the one-letter fields of
// an obfuscated build (b: base info, c: video info, d: formats, e: clips). No reply is decoded here
// (the proxy's network can't run), so none is ever filled.
package com.tencent.qqlive.ona.protocol.jce;

import java.util.ArrayList;

public class TVK_GetInfoResponse {
    public TVK_BaseInfo baseInfo = new TVK_BaseInfo();
    public TVK_BaseInfo b = new TVK_BaseInfo();
    public Video c = new Video();
    public ArrayList<TVK_FormatNode> d = new ArrayList<>();
    public ArrayList<TVK_URLNode> e = new ArrayList<>();

    /** The video part (a: vid, b: link vid, f: enc id, g: file key, h: token, m: ch, o/p: head and
     *  tail time, q: download type, u: fp2p, v: ct). */
    public static class Video {
        public String a = "";
        public String b = "";
        public int f;
        public String g = "";
        public String h = "";
        public int m;
        public long o;
        public long p;
        public int q;
        public int u;
        public int v;
    }
}
