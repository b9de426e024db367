/*
 * Maps an operation string and its JSON body to a typed object. On the first parse call it scans
 * OperationCode's fields once and caches, for each String constant value, the class named by its
 * DanmuTargetBean annotation. fastjson then parses the body into that class, and a code with no
 * mapped class returns the body string untouched.
 */
package com.tencent.tv.qie.qiedanmu.core;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Field;

/**
 * 以json形式传输,操作码上面的注解表示要解析成的实体类
 */
public class DanmuParser {

    private static ArrayMap<String, Class> targetMap;

    /**
     * 从 OperationCode 的注解中收集操作码对应的实体类
     */
    private static ArrayMap getTargetMap() {
        ArrayMap<String, Class> targetMap = new ArrayMap<>();
        Field[] declaredFields = OperationCode.class.getDeclaredFields();
        for (Field declaredField : declaredFields) {
            try {
                // Interface fields are static, so the argument is ignored, and a field that fails
                // to read is logged and skipped.
                Object value = declaredField.get(OperationCode.class);
                if (value instanceof String) {
                    DanmuTargetBean annotation = declaredField.getAnnotation(DanmuTargetBean.class);
                    if (annotation != null) {
                        targetMap.put((String) value, annotation.target());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return targetMap;
    }

    public static Object parse(String operation, String data) {

        if (targetMap == null) {
            targetMap = getTargetMap();
        }
        Class aClass = targetMap.get(operation);
        if (aClass != null) {
            return JSON.parseObject(data, aClass);
        }
        return data;
    }
}
