// Stand-in for the LiteAV render target (com.tencent.liteav.videobase.videobase.DisplayTarget):
// nothing is drawn here; only passed along.
package com.tencent.liteav.videobase.videobase;

public class DisplayTarget {
}
