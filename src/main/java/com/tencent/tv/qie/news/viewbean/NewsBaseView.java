/*
 * Contract for each row of the news detail list: a layout id, a row type constant, a view factory
 * and a clickable flag.
 */
package com.tencent.tv.qie.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

//新闻父ViewBean
public interface NewsBaseView {


    int getLayout();

    int getType();


    View getView(Context mContext, ViewGroup parent, LayoutInflater factory);

    boolean isClickable();
}
