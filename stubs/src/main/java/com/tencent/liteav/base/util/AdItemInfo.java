// Stand-in for the LiteAV SDK's file helper (com.tencent.liteav.base.util.AdItemInfo): only the
// local-file test its callers use.
package com.tencent.liteav.base.util;

import java.io.File;

public final class AdItemInfo {
    private AdItemInfo() {
    }

    public static boolean isLocalFile(String path) {
        return path != null && !path.isEmpty() && new File(path).isFile();
    }
}
