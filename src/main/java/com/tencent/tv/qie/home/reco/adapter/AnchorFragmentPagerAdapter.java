/*
 * Pages over a fragment list supplied by the caller and uses a parallel list of tag beans for page
 * titles. The page count comes from the fragment list and each title from the tag list at the same
 * position, so setData should receive two lists of equal length and order. setData swaps both
 * lists and notifies the pager, whereas the individual setters do not.
 */
package com.tencent.tv.qie.home.reco.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import tv.douyu.recoanchor.bean.RecoAnchorTagBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class AnchorFragmentPagerAdapter extends FragmentPagerAdapter {

    @NotNull
    private final Context context;

    @NotNull
    private List<? extends RecoAnchorTagBean> mDataList;

    @NotNull
    private List<Fragment> mFragments;


    public AnchorFragmentPagerAdapter(@NotNull FragmentManager fm, @NotNull Context context) {
        super(fm);
        this.context = context;
        this.mDataList = new ArrayList<>();
        this.mFragments = new ArrayList<>();
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getCount() {
        // The count follows the fragments alone; if the data list is shorter, getPageTitle throws
        // IndexOutOfBoundsException for the extra positions.
        return this.mFragments.size();
    }

    @Override
    @NotNull
    public Fragment getItem(int position) {
        // Returns a prebuilt fragment instead of creating one; FragmentPagerAdapter calls this
        // only when no fragment is attached yet for the position.
        return this.mFragments.get(position);
    }

    @NotNull
    public final List<RecoAnchorTagBean> getMDataList() {
        // Unchecked cast of the wildcard list; the returned list is the same object the adapter
        // reads titles from.
        return (List<RecoAnchorTagBean>) this.mDataList;
    }

    public final void setMDataList(@NotNull List<? extends RecoAnchorTagBean> dataList) {
        // Does not notify the pager; use setData, or call notifyDataSetChanged afterwards, for the
        // change to show.
        this.mDataList = dataList;
    }

    @NotNull
    public final List<Fragment> getMFragments() {
        return this.mFragments;
    }

    public final void setMFragments(@NotNull List<Fragment> fragments) {
        this.mFragments = fragments;
    }

    @Override
    public String getPageTitle(int position) {
        return mDataList.get(position).getTagName();
    }


    public final void setData(@NotNull List<? extends RecoAnchorTagBean> dataList, @NotNull List<Fragment> fragments) {
        this.mDataList = dataList;
        this.mFragments = fragments;
        // Called after both lists are replaced, so the pager rereads the count and titles from a
        // consistent pair.
        this.notifyDataSetChanged();
    }



    @Override
    public void setPrimaryItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        // FragmentPagerAdapter's finishUpdate commits its pending fragment transaction, so pending
        // adds and attaches run before the base class switches the primary fragment.
        finishUpdate(container);
        super.setPrimaryItem(container, position, object);
    }
}
