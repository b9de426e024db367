/*
 * Runtime retention on methods lets reflection find the marked methods and read the event names
 * each one handles.
 */
package com.tencent.tv.qie.util.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 观察事件的注解
 * value 为被标记的方法要观察的事件名
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface EventObserve {
    String[] value();
}
