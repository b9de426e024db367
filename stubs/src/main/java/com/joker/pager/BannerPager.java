/*
 * Stand-in for BannerPager (com.joker.pager): a banner of pages made by ViewHolders from a data
 * list, that loops, turns itself at the options' interval (paused while touched), reports page
 * clicks with the data index, and shows a row of indicator dots.
 */
package com.joker.pager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.joker.pager.adapter.BannerViewPagerAdapter;
import com.joker.pager.holder.ViewHolderCreator;

import java.util.List;

public class BannerPager<T> extends RelativeLayout {
    public interface OnItemClickListener {
        void onItemClick(int position, int realPosition);
    }

    private final BannerViewPager mViewPager;
    private final LinearLayout mIndicatorLayout;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PagerOptions mOptions;
    private BannerViewPagerAdapter<T> mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private boolean mStartLoop;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            if (!mStartLoop || mAdapter == null || mAdapter.getCount() < 2) return;
            int next = mViewPager.getCurrentItem() + 1;
            mViewPager.setCurrentItem(next >= mAdapter.getCount() ? 0 : next, true);
            mHandler.postDelayed(this, mOptions.turnDuration);
        }
    };

    public BannerPager(Context context) {
        this(context, null);
    }

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOptions = new PagerOptions.Builder(context).build();
        mViewPager = new BannerViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorLayout = new LinearLayout(context);
        addView(mIndicatorLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators();
            }
        });
    }

    public BannerPager<T> setPagerOptions(PagerOptions options) {
        mOptions = options;
        setClipChildren(false);
        mViewPager.setClipChildren(false);
        mViewPager.setClipToPadding(false);
        mViewPager.setPageMargin(options.pagePadding);
        int side = options.prePagerWidth > 0 ? options.prePagerWidth + options.pagePadding : 0;
        mViewPager.setPadding(side, 0, side, 0);
        mViewPager.setPageTransformer(false, options.pageTransformer);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(options.indicatorAlign);
        params.bottomMargin = options.indicatorMarginBottom;
        params.rightMargin = options.indicatorMarginRight;
        mIndicatorLayout.setLayoutParams(params);
        mIndicatorLayout.setVisibility(options.indicatorVisibility);
        return this;
    }

    public BannerPager<T> setPages(List<T> datas, ViewHolderCreator creator) {
        mAdapter = new BannerViewPagerAdapter<>(datas, creator, mOptions.loopEnable);
        mAdapter.setOnPageClickListener((position, realPosition) -> {
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(position, realPosition);
        });
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mAdapter.startPosition(), false);
        buildIndicators(datas.size());
        return this;
    }

    public void clearPages() {
        stopTurning();
        mAdapter = null;
        mViewPager.setAdapter(null);
        mIndicatorLayout.removeAllViews();
    }

    private void buildIndicators(int count) {
        mIndicatorLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i > 0) params.leftMargin = mOptions.indicatorDistance;
            mIndicatorLayout.addView(dot, params);
        }
        updateIndicators();
    }

    private void updateIndicators() {
        if (mAdapter == null) return;
        int current = mAdapter.toRealPosition(mViewPager.getCurrentItem());
        for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
            ImageView dot = (ImageView) mIndicatorLayout.getChildAt(i);
            int res = i == current ? mOptions.indicatorSelectedRes : mOptions.indicatorNormalRes;
            if (res != 0) {
                dot.setImageResource(res);
            } else {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                int size = (int) (6 * getResources().getDisplayMetrics().density);
                circle.setSize(size, size);
                circle.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
                dot.setImageDrawable(circle);
            }
        }
    }

    public BannerViewPager getViewPager() {
        return mViewPager;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (mOnPageChangeListener != null) mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        mOnPageChangeListener = listener;
        if (listener != null) mViewPager.addOnPageChangeListener(listener);
    }

    /** The same, for a listener written against the support library's ViewPager. */
    public void setOnPageChangeListener(final android.support.v4.view.ViewPager.OnPageChangeListener listener) {
        setOnPageChangeListener(listener == null ? null : new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    public boolean isStartLoop() {
        return mStartLoop;
    }

    public void startTurning() {
        stopTurning();
        mStartLoop = true;
        mHandler.postDelayed(mTurnTask, mOptions.turnDuration);
    }

    public void stopTurning() {
        mStartLoop = false;
        mHandler.removeCallbacks(mTurnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mTurnTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mStartLoop) {
            mHandler.removeCallbacks(mTurnTask);
            mHandler.postDelayed(mTurnTask, mOptions.turnDuration);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurnTask);
        super.onDetachedFromWindow();
    }
}
