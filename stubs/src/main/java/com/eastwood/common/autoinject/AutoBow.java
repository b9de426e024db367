/*
 * Stand-in for AutoInject's AutoBow: marks an IAutoBow for the build-time plugin, with its target
 * and model.
 */
package com.eastwood.common.autoinject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AutoBow {
    String target();

    String model();

    boolean context() default false;
}
