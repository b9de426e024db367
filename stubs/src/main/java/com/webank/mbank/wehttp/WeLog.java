// Stand-in for the WeBank HTTP client (com.webank.mbank.wehttp) of its face verification SDK: the
// verification server is not reachable here; how much of each request the client logs.
package com.webank.mbank.wehttp;

public class WeLog {
    public enum Level {
        NONE, HEADERS, BODY
    }
}
