/*
 * ARouter IProvider contract that adds a setData entry point, taking a request type and variable
 * arguments and returning an optional result.
 */
package com.tencent.tv.qie.base;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface BaseObjectProviderInterface extends IProvider {
    @Nullable
    Object setData(int type, @Nullable Object... args);
}
