/*
 * Contract for every row kind in the standings list; the adapter calls getView once per row to
 * build it.
 */
package com.tencent.tv.qie.match.intergral;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public interface IntegralContentBean {
    //动态加载布局
    int getLayout();

    //动态获取View
    View getView(Context context, View view, LayoutInflater mIflater);

    //布局是否可以被点击
    boolean isClickAble();
}
