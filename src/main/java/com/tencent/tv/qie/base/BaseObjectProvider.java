/*
 * Base ARouter provider that holds a shared context; init stores the application context, and
 * setData in the providers shown overwrites it with the caller's context.
 */
package com.tencent.tv.qie.base;

import android.content.Context;

public abstract class BaseObjectProvider implements BaseObjectProviderInterface{

    public Context mContext;

    @Override
    public void init(Context context) {
        mContext = context.getApplicationContext();
    }
}
