/*
 * Holds a news statement bean as a row. It reports 0 for both layout and type and returns null
 * from getView, so it produces no view through this interface.
 */
package com.tencent.tv.qie.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tv.qie.news.bean.NewsStatementBean;

public class NewsDetailStatementItem implements NewsBaseView{

    public NewsStatementBean statementBean;

    public NewsDetailStatementItem(NewsStatementBean statementBean) {
        this.statementBean = statementBean;
    }

    @Override
    public int getLayout() {
        return 0;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public View getView(Context mContext, ViewGroup parent, LayoutInflater factory) {

        return null;
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
