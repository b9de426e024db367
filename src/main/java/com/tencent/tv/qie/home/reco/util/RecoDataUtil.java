/*
 * Converts a fastjson JSONArray into a list of clazz by serializing it back to JSON text and
 * parsing that text, then strips out null entries.
 */
package com.tencent.tv.qie.home.reco.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.Collections;
import java.util.List;

public class RecoDataUtil {
    public static  <T> List<T> buildArray(JSONArray jsonArray,Class<T> clazz){
        String json = jsonArray.toJSONString();
        List<T> list = JSON.parseArray(json,clazz);
        // Removes every null element, not just the first.
        list.removeAll(Collections.singleton(null));
        return list;
    }
}
