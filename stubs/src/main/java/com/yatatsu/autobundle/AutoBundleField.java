/*
 * Stand-in for AutoBundle's AutoBundleField (com.yatatsu.autobundle): marks a field that an
 * XxxAutoBundle class fills from, and saves to, a Bundle.
 */
package com.yatatsu.autobundle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface AutoBundleField {
    boolean required() default true;
}
