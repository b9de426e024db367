// Stand-in for the TVK video-info JCE struct of one format of a reply, read through the one-letter
// fields of an obfuscated build (a.b: bit rate, b: selected flag, c: format id, d: format name,
// i: drm, m: type, n: profile). No reply is decoded here.
// The SDK's two readers name the fields differently; nothing fills either set here, since no reply
// is decoded.
package com.tencent.qqlive.ona.protocol.jce;

public class TVK_FormatNode {
    public Rate a = new Rate();
    public int b;
    public int c;
    public String d = "";
    public int i;
    public int m;
    public int n;
    // Read by name by the VOD parser: file size, display name, pay flag, codecs, conversion type.
    public long fileSize;
    public String defnName = "";
    public int vip;
    public int videoCodec;
    public int audioCodec;
    public int convType;
    // Read by name by the VOD parser: format name and id, drm, selected flag, detail.
    public String defn = "";
    public int defnId;
    public int drm;
    public int selected;
    public Rate detail = new Rate();

    public static class Rate {
        public int b;
        // The picture of the format, read by name by the VOD parser.
        public int width;
        public int height;
        public String sha = "";
        public String fileName = "";
        public int bitrate;
    }
}
