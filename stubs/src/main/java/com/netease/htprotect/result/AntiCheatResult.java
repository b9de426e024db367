// Stand-in for the NetEase Yidun anti-cheat SDK (HTProtect; no registry serves it). The protection
// service is not rebuilt: a token request result.
package com.netease.htprotect.result;

public class AntiCheatResult {
    /** The SDK is not running, so no token was issued. */
    public static final int NOT_AVAILABLE = -1;

    public int code;
    public String token = "";
}
