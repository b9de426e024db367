/*
 * Wraps the inherited event bus calls so every post and observe uses the same SCORE_EVENT key.
 * Callers supply only an int code and a payload, and can observe either the whole key or one
 * single code.
 */
package com.tencent.tv.qie.lianmai.score;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

public class ScorePoster extends QieBaseEventBus {

    private final static String SCORE_EVENT = "SCORE_EVENT_";

    public static void post(int code, Object object){
        post(SCORE_EVENT, code, object);
    }

    public static void observe(LifecycleOwner lifecycleOwner, EventObserver observer){
        observe(lifecycleOwner, SCORE_EVENT, observer);
    }
    public static void observe(LifecycleOwner lifecycleOwner, int code, Observer observer){
        observe(lifecycleOwner, SCORE_EVENT, code, observer);
    }
}
