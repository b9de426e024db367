// Stand-in for the LiteAV UGC media extractor builder (com.tencent.ugc.common): only the
// content-URI test its callers use.
package com.tencent.ugc.common;

public final class MediaExtractorBuilder {
    private MediaExtractorBuilder() {
    }

    public static boolean isContentUri(String path) {
        return path != null && path.startsWith("content://");
    }
}
