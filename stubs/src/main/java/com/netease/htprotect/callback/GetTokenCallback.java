// Stand-in for the NetEase Yidun anti-cheat SDK (HTProtect; no registry serves it). The protection
// service is not rebuilt: receives a token result.
package com.netease.htprotect.callback;

import com.netease.htprotect.result.AntiCheatResult;

public interface GetTokenCallback {
    void onResult(AntiCheatResult result);
}
