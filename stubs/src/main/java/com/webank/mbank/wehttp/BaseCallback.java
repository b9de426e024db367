// Stand-in for the WeBank HTTP client (com.webank.mbank.wehttp) of its face verification SDK: a
// request callback.
package com.webank.mbank.wehttp;

public interface BaseCallback<T> extends WeReq.WeCallback<T> {
}
