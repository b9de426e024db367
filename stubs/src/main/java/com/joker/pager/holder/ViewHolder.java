/*
 * Stand-in for BannerPager's ViewHolder (com.joker.pager): one page's view, filled with its data.
 */
package com.joker.pager.holder;

import android.view.View;

public abstract class ViewHolder<T> {
    private final View mHolderView;

    public ViewHolder(View itemView) {
        mHolderView = itemView;
    }

    public View getHolderView() {
        return mHolderView;
    }

    public abstract void onBindView(View view, T data, int position);
}
