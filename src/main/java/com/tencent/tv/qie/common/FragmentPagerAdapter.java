/*
 * Serves a list of fragments and their titles to a ViewPager; setData replaces both lists together
 * and refreshes the pager.
 */
package com.tencent.tv.qie.common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages over a list of fragments, each titled by the title at the same index. setData replaces
 * both lists.
 */
public class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private final List<String> mTitles = new ArrayList<>();
    private final List<Fragment> mFragments = new ArrayList<>();

    public FragmentPagerAdapter(@NonNull FragmentManager fm, Context context) {
        super(fm);
    }

    public void setData(List<String> titles, List<? extends Fragment> fragments) {
        // The given lists are copied, so later changes to the caller's lists reach the pager only
        // through another setData.
        mTitles.clear();
        mTitles.addAll(titles);
        mFragments.clear();
        mFragments.addAll(fragments);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // When there are fewer titles than fragments, the extra pages get no title instead of
        // throwing.
        return position < mTitles.size() ? mTitles.get(position) : null;
    }
}
