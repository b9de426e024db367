/*
 * Contract for an object that takes a numeric request type with variable arguments and may return
 * null.
 */
package com.tencent.tv.qie.base;

import androidx.annotation.Nullable;

public interface BaseObjectLinkInterface {
    @Nullable
    Object setData(int type, @Nullable Object... args);
}
