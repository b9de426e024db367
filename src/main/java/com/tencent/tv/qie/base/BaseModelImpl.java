/*
 * Contract for a model that reports events to one listener, given as a Kotlin function that
 * receives a Bundle.
 */
package com.tencent.tv.qie.base;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface BaseModelImpl {

    public void setOnModelEventListener(@NotNull Function1<? super Bundle, Unit> f);
}
