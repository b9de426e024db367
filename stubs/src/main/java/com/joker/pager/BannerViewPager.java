/*
 * Stand-in for BannerPager's BannerViewPager: the ViewPager inside a BannerPager, with the
 * vertical page transformer that makes pages slide up instead of sideways.
 */
package com.joker.pager;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class BannerViewPager extends ViewPager {

    public BannerViewPager(Context context) {
        super(context);
    }

    /** Lays each page over the pager and moves it vertically by its page offset. */
    public static class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(position * page.getHeight());
            page.setAlpha(position <= -1 || position >= 1 ? 0f : 1f);
        }
    }
}
