/*
 * Stand-in for BannerPager's BannerViewPagerAdapter: the pages of a BannerPager, repeated many
 * times over when it loops; toRealPosition maps a pager position back to the data index.
 */
package com.joker.pager.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.joker.pager.holder.ViewHolder;
import com.joker.pager.holder.ViewHolderCreator;

import java.util.List;

public class BannerViewPagerAdapter<T> extends PagerAdapter {
    private static final int LOOP_PAGES = 1000;

    public interface OnPageClickListener {
        void onPageClick(int position, int realPosition);
    }

    private final List<T> mDatas;
    private final ViewHolderCreator mCreator;
    private final boolean mLoop;
    private OnPageClickListener mClickListener;

    public BannerViewPagerAdapter(List<T> datas, ViewHolderCreator creator, boolean loop) {
        mDatas = datas;
        mCreator = creator;
        mLoop = loop && datas.size() > 1;
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        mClickListener = listener;
    }

    public int toRealPosition(int position) {
        return mDatas.isEmpty() ? 0 : position % mDatas.size();
    }

    /** Where paging starts: the first page, in the middle of the repeats when looping. */
    public int startPosition() {
        return mLoop ? mDatas.size() * (LOOP_PAGES / 2) : 0;
    }

    @Override
    public int getCount() {
        return mLoop ? mDatas.size() * LOOP_PAGES : mDatas.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final int real = toRealPosition(position);
        ViewHolder<T> holder = mCreator.createViewHolder();
        View view = holder.getHolderView();
        holder.onBindView(view, mDatas.get(real), real);
        if (!view.hasOnClickListeners()) {
            view.setOnClickListener(v -> {
                if (mClickListener != null) mClickListener.onPageClick(position, real);
            });
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
