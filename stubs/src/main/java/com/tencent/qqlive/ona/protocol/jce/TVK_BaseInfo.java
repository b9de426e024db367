// Stand-in for the TVK video-info JCE struct of a reply's base info (return and error codes,
// server time, rand key, client ip). The first commit reads it under two namings: plain names and
// the one-letter names of an obfuscated build (a, b: return/error code, d: server time, f: ip,
// l: test id). No reply is decoded here, so both stay at their defaults.
package com.tencent.qqlive.ona.protocol.jce;

public class TVK_BaseInfo {
    public int retCode;
    public int errCode;
    public long serverTime;
    public String randKey = "";

    public int a;
    public int b;
    public long d;
    public String f = "";
    public long l;
}
