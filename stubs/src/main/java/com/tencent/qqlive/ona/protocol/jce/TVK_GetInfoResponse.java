// Stand-in for the TVK video-info JCE reply: base info, video info, formats and clips. The first
// commit reads the base info both as baseInfo and, like the rest, through the one-letter fields of
// an obfuscated build (b: base info, c: video info, d: formats, e: clips). No reply is decoded here
// (the proxy's network can't run), so none is ever filled.
// The SDK's two readers name the fields differently; nothing fills either set here, since no reply
// is decoded.
package com.tencent.qqlive.ona.protocol.jce;

import java.util.ArrayList;

public class TVK_GetInfoResponse {
    public TVK_BaseInfo baseInfo = new TVK_BaseInfo();
    public TVK_BaseInfo b = new TVK_BaseInfo();
    public Video c = new Video();
    public ArrayList<TVK_FormatNode> d = new ArrayList<>();
    public ArrayList<TVK_URLNode> e = new ArrayList<>();
    // The same parts under the names the VOD parser reads.
    public Video vidInfo = new Video();
    public ArrayList<TVK_FormatNode> formatList = new ArrayList<>();
    public ArrayList<TVK_URLNode> urlList = new ArrayList<>();
    // Read by name by the VOD parser: picture list, logos and subtitles.
    public String pictureList = "";
    public ArrayList<Watermark> watermarkList = new ArrayList<>();
    public ArrayList<Subtitle> subtitleList = new ArrayList<>();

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
        // Read by name by the VOD parser.
        public String vid = "";
        public String lnk = "";
        public long head;
        public long tail;
        public String title = "";
        public int ifTag;
        public String actionUrl = "";
        public int containerType;
        public int clipNum;
        public int preview;
        public int limit;
        public int mediaState;
        public int status;
        public String drmKey = "";
        public double duration;
    }

    /** A logo drawn over the video: its place, size, alpha and image. */
    public static class Watermark {
        public int x;
        public int y;
        public int width;
        public int height;
        public int alpha;
        public String md5 = "";
        public String url = "";
    }

    /** A subtitle track: its name and key id. */
    public static class Subtitle {
        public String name = "";
        public String keyId = "";
    }
}
