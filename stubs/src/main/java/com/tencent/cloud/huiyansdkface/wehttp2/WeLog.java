// Stand-in for the Tencent Cloud face verification SDK (com.tencent.cloud.huiyansdkface): no camera
// or verification server is available here; how much of each request its HTTP client logs.
package com.tencent.cloud.huiyansdkface.wehttp2;

public class WeLog {
    public enum Level {
        NONE, HEADERS, BODY
    }
}
