/*
 * Pages a list of activity entries into groups of eight for a ViewPager2. Each page is an
 * ActCollectionFragment that receives its slice of the list and its page index as Bundle
 * arguments. The page count and each slice are worked out from the current size of the held list.
 */
package com.tencent.tv.qie.room.common.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.tencent.tv.qie.room.common.bean.ActCollectionBean;
import com.tencent.tv.qie.room.common.faceinput.ActCollectionFragment;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ActCollectionPagerAdapter extends FragmentStateAdapter {

    /**
     * Number of entries per page. Both the page count and the slice bounds in createFragment
     * depend on it.
     */
    private static final int PAGESIZE = 8;
    @NotNull
    private final List<ActCollectionBean.ActivitiesBean> datas;

    @Override
    public int getItemCount() {
        // Rounds up. For example, 19 entries give 19 % 8 = 3, so 19 / 8 + 1 = 3 pages. 16 entries
        // give exactly 2 pages, and an empty list gives 0.
        int p = datas.size() % PAGESIZE;
        return p == 0 ? (datas.size() / PAGESIZE) : ((datas.size() / PAGESIZE) + 1);
    }

    @NotNull
    @Override
    public Fragment createFragment(int position) {
        ArrayList<ActCollectionBean.ActivitiesBean> collectionBeans = new ArrayList<>();
        // The last page takes whatever remains, which may be fewer than eight entries. With 19
        // entries, page 2 gets subList(16, 19).
        if (position == getItemCount() - 1) {
            List<ActCollectionBean.ActivitiesBean> subList = datas.subList(position * PAGESIZE, datas.size());
            collectionBeans.addAll(subList);
        } else {
            // Every earlier page is full. Page 1 gets subList(8, 16).
            List<ActCollectionBean.ActivitiesBean> subList = datas.subList(position * PAGESIZE, (position + 1) * PAGESIZE);
            collectionBeans.addAll(subList);
        }

        Fragment fragment = new ActCollectionFragment();
        Bundle bundle = new Bundle();
        // The slice is copied into an ArrayList first, because putSerializable needs a
        // Serializable value and a subList view is not passed directly.
        bundle.putSerializable("acts",collectionBeans);
        bundle.putInt("page",position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NotNull
    public final List<ActCollectionBean.ActivitiesBean> getDatas() {
        return datas;
    }

    @SuppressWarnings("unchecked")
    public ActCollectionPagerAdapter(@NotNull List<? extends ActCollectionBean.ActivitiesBean> datas, @NotNull Fragment fragment) {
        super(fragment);
        // The cast keeps the caller's list object itself, so later changes to that list change the
        // page count and slices.
        this.datas = (List<ActCollectionBean.ActivitiesBean>) datas;
    }

}
