// Stand-in for the NetEase Yidun anti-cheat SDK (HTProtect; no registry serves it). The protection
// service is not rebuilt: no token is issued.
package com.netease.htprotect;

import com.netease.htprotect.result.AntiCheatResult;

public class HTProtect {
    public static AntiCheatResult getToken() {
        AntiCheatResult result = new AntiCheatResult();
        result.code = AntiCheatResult.NOT_AVAILABLE;
        return result;
    }
}
