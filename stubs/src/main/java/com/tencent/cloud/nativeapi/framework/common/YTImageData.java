// Stand-in for the face verification SDK's native image buffer
// (com.tencent.cloud.nativeapi.framework.common): no image is processed here; only carried by a frame.
package com.tencent.cloud.nativeapi.framework.common;

public class YTImageData {
}
