// Stand-in for the Honor IAP SDK (com.hihonor.iap): no Honor payment service exists here, so the
// payment never returns; turns a JSON text into a bean.
package com.hihonor.iap.framework.utils;

import com.alibaba.fastjson.JSON;

public final class JsonUtil {
    private JsonUtil() {
    }

    public static <T> T parse(String json, Class<T> type) {
        return JSON.parseObject(json, type);
    }
}
