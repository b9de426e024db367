/*
 * Extends the lifecycle Observer so that subclasses take values through onReceive, tagged with an
 * event name, while the plain onChanged does nothing.
 */
package com.tencent.tv.qie.util.event;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

/**
 * 拓展Observer
 * 使用event来进行区分,以及携带一些信息
 */
public abstract class EventObserver implements Observer {


    @Deprecated
    @Override
    public void onChanged(@Nullable Object o) {
    }

    public abstract void onReceive(String event, @Nullable Object value);

    /**
     * Returns element pos of an Object array, or null if pos is past its end; a non-array object
     * comes back as itself whatever pos is.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getAt(@Nullable Object object, int pos) {
        if (object == null) {
            return null;
        }
        if (object instanceof Object[]) {
            Object[] objs = (Object[]) object;
            if (objs.length <= pos) {
                return null;
            }
            return (T) objs[pos];
        }

        return (T) object;
    }

}
