// Stand-in for the YouTu face-liveness SDK's upload bean (com.tencent.youtufacelive.model).
package com.tencent.youtufacelive.model;

public class YTDataPack {
    public String log;
}
