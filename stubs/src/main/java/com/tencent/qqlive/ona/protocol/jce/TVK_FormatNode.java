// Stand-in for the TVK video-info JCE struct of one format of a reply, read through the one-letter
// fields of an obfuscated build (a.b: bit rate, b: selected flag, c: format id, d: format name,
// i: drm, m: type, n: profile). No reply is decoded here.
package com.tencent.qqlive.ona.protocol.jce;

public class TVK_FormatNode {
    public Rate a = new Rate();
    public int b;
    public int c;
    public String d = "";
    public int i;
    public int m;
    public int n;

    public static class Rate {
        public int b;
    }
}
