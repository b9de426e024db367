// Stand-in for the TVK video-info JCE struct of the user part of a request: a plain holder of the
// fields the request code sets (no JCE encoding is done here).
package com.tencent.qqlive.ona.protocol.jce;

public class TVK_UserInfo {
    public String ckey = "";
    public String encryptVer = "";
    public long randKey;
    public String ckeyTag = "";
    public String drmInfo = "";
    public int networkClass;
    public int operatorType;
    public int unicomType;
    public String operatorInfo = "";
}
