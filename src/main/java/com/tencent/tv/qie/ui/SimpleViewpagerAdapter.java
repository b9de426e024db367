/*
 * Supplies a ViewPager with pages taken from a list of SoraFragment objects, held by reference and
 * not copied, through the FragmentPagerAdapter callbacks. getCount, getItem and getPageTitle all
 * index into that same list. getItemPosition reports where a fragment now sits so the pager can
 * match pages after the list changes.
 */
package com.tencent.tv.qie.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tencent.tv.qie.base.SoraFragment;

import java.util.List;

public class SimpleViewpagerAdapter extends FragmentPagerAdapter {
    /**
     * Stays null when the single-argument constructor is used, and getCount then reports zero
     * pages.
     */
    private List<SoraFragment> fragments;

    public SimpleViewpagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public SimpleViewpagerAdapter(@NonNull FragmentManager fm, List<SoraFragment> list) {
        super(fm);
        fragments = list;
    }

    @Override
    public int getCount() {
        if (fragments == null) {
            return 0;
        }
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        if (fragments != null) {
            int size = fragments.size();
            for (int i = 0; i < size; i++) {
                // Matches by reference, so only the same instance counts; a fragment missing from
                // the list falls through to the base class, which reports POSITION_UNCHANGED.
                if (fragments.get(i) == object) {
                    return i;
                }
            }
        }
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position at or past the end gives a null title instead of throwing; with three
        // fragments, position 3 returns null.
        if (position < fragments.size()) {
            return fragments.get(position).getTitle();
        }

        return null;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Commit any pending fragment transaction before switching the primary item.
        finishUpdate(null);
        super.setPrimaryItem(container, position, object);
    }

}
