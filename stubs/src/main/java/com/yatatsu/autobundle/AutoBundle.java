/*
 * Stand-in for AutoBundle's runtime AutoBundle (com.yatatsu.autobundle): hands a target to the
 * XxxAutoBundle class written for its class (or the nearest superclass that has one), whose static
 * bind/pack methods move the annotated fields from or into a Bundle. A target without one is left
 * as it is.
 */
package com.yatatsu.autobundle;

import android.content.Intent;
import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class AutoBundle {
    private AutoBundle() {
    }

    /** Fills the target's fields from a Bundle. */
    public static void bind(Object target, Bundle source) {
        if (source != null) invoke("bind", target, source);
    }

    /** Fills an activity's fields from its Intent's extras. */
    public static void bind(Object target, Intent intent) {
        if (intent != null) bind(target, intent.getExtras());
    }

    /** Fills a fragment's fields from its arguments. */
    public static void bind(Object target) {
        invoke("bind", target, null);
    }

    /** Saves the target's fields into a Bundle. */
    public static void pack(Object target, Bundle outState) {
        if (outState != null) invoke("pack", target, outState);
    }

    private static void invoke(String name, Object target, Bundle bundle) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Class<?> binder;
            try {
                binder = Class.forName(c.getName() + "AutoBundle", true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                Method method = bundle != null ? binder.getMethod(name, c, Bundle.class) : binder.getMethod(name, c);
                if (bundle != null) {
                    method.invoke(null, target, bundle);
                } else {
                    method.invoke(null, target);
                }
            } catch (NoSuchMethodException e) {
                continue;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                throw new IllegalStateException(cause);
            }
            return;
        }
    }
}
