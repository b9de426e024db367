/*
 * Abstract ARouter provider that supplies a View. init stores the router's Context in mContext,
 * getView builds the view, and the setData overloads pass data in.
 */
package com.tencent.tv.qie.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 通过Provider获取View的接口定义
 */
public abstract class BaseViewProvider implements IProvider {

    public Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    public abstract View getView(@Nullable Context context, @Nullable Object t);
    
    public abstract Object setData(Object t);
    
    /**
     * The type-coded overload returns null unless a subclass overrides it.
     */
    public Object setData(int type, Object t){
        return null;
    }
    
}
