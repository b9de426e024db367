// Stand-in for the WeBank face verification SDK's request body base (com.webank.normal.net): a
// request parameter writes itself as JSON.
package com.webank.normal.net;

public abstract class BaseParam {
    public abstract String toJson();
}
