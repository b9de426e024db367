/*
 * Stand-in for BannerPager's PagerOptions: how a BannerPager turns, spaces its pages and draws its
 * indicator.
 */
package com.joker.pager;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

public class PagerOptions {
    int turnDuration = 3000;
    int pagePadding;
    int prePagerWidth;
    int indicatorVisibility = View.VISIBLE;
    int indicatorNormalRes;
    int indicatorSelectedRes;
    int indicatorMarginBottom;
    int indicatorMarginRight;
    int indicatorDistance;
    int indicatorAlign = RelativeLayout.CENTER_HORIZONTAL;
    boolean loopEnable = true;
    ViewPager.PageTransformer pageTransformer;

    public static class Builder {
        private final PagerOptions mOptions = new PagerOptions();

        public Builder(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            mOptions.indicatorMarginBottom = (int) (8 * density);
            mOptions.indicatorDistance = (int) (4 * density);
        }

        public Builder setTurnDuration(int turnDuration) {
            mOptions.turnDuration = turnDuration;
            return this;
        }

        /** The gap between pages. */
        public Builder setPagePadding(int pagePadding) {
            mOptions.pagePadding = pagePadding;
            return this;
        }

        /** How much of the neighbouring pages shows at each side. */
        public Builder setPrePagerWidth(int prePagerWidth) {
            mOptions.prePagerWidth = prePagerWidth;
            return this;
        }

        public Builder setIndicatorVisibility(int visibility) {
            mOptions.indicatorVisibility = visibility;
            return this;
        }

        public Builder setIndicatorDrawable(int normalRes, int selectedRes) {
            mOptions.indicatorNormalRes = normalRes;
            mOptions.indicatorSelectedRes = selectedRes;
            return this;
        }

        public Builder setIndicatorMarginBottom(int margin) {
            mOptions.indicatorMarginBottom = margin;
            return this;
        }

        public Builder setIndicatorMarginRight(int margin) {
            mOptions.indicatorMarginRight = margin;
            return this;
        }

        /** The space between two indicator dots. */
        public Builder setIndicatorDistance(int distance) {
            mOptions.indicatorDistance = distance;
            return this;
        }

        /** A RelativeLayout rule for the indicator row, such as ALIGN_PARENT_RIGHT (11). */
        public Builder setIndicatorAlign(int align) {
            mOptions.indicatorAlign = align;
            return this;
        }

        public Builder setLoopEnable(boolean loopEnable) {
            mOptions.loopEnable = loopEnable;
            return this;
        }

        public Builder setPageTransformer(ViewPager.PageTransformer transformer) {
            mOptions.pageTransformer = transformer;
            return this;
        }

        public PagerOptions build() {
            return mOptions;
        }
    }
}
