// Stand-in for the UGC SDK's thumbnail generator (com.tencent.ugc.UGCThumbnailGenerator): nothing
// is decoded here, it is only passed along.
package com.tencent.ugc;

public class UGCThumbnailGenerator {
}
