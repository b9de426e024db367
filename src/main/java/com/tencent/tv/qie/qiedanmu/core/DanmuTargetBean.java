/*
 * Marks an OperationCode constant with the class its JSON body is parsed into; runtime retention
 * lets DanmuParser read it by reflection.
 */
package com.tencent.tv.qie.qiedanmu.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface DanmuTargetBean {
    /**
     * target 对应要解析的实体类
     */
    Class target();
}
