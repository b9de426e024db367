/*
 * Gives a pager one MedalFragment for each non-null medal type and rebuilds every page on each
 * setData call. setData copies the types without nulls, synchronously removes the fragments built
 * last time, creates new ones carrying the avatar URL and the selected page's y offset, then
 * notifies the pager. getItemPosition returns POSITION_NONE so the pager drops its current pages
 * after every notify.
 */
package com.tencent.tv.qie.usercenter.medal;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.tv.qie.usercenter.medal.bean.MedalType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MedalPagerAdapter extends FragmentStatePagerAdapter {

    private FragmentManager mFm;
    private final List<MedalType> mMedalTypeList = new ArrayList<>();
    private String mAvatarUrl;

    public MedalPagerAdapter(FragmentManager fm) {
        super(fm);
        this.mFm = fm;
    }

    /**
     * Index-aligned with mMedalTypeList, because both skip null types in the same order.
     */
    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    public int getCount() {
        return mMedalTypeList.size();
    }

    @Override
    public Fragment getItem(int i) {
        return mFragments.get(i);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mMedalTypeList.get(position).getTypeName();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    public void setData(List<MedalType> list, String avatarUrl, int position, float y) {
        mMedalTypeList.clear();
        mMedalTypeList.addAll(list);
        mMedalTypeList.removeAll(Collections.singleton(null));
        this.mAvatarUrl = avatarUrl;

        FragmentTransaction transaction = mFm.beginTransaction();
        for (Fragment reg : mFragments) {
            transaction.remove(reg);
        }
        transaction.commit();
        // Forces the removals to finish before the new fragments are created and handed to the
        // pager.
        mFm.executePendingTransactions();
        mFragments.clear();
        for (int i = 0; i < list.size(); i++) {
            MedalType medalType = list.get(i);
            float mY = 0;
            // position is matched against the index in the raw list, nulls included. For [A, null,
            // B] with position 2, B receives y.
            if (position == i)
                mY = y;
            if (medalType != null) {
                mFragments.add(MedalFragmentAutoBundle.builder(medalType)
                        .avataUrl(this.mAvatarUrl)
                        .mY(mY).build());
            }
        }
        notifyDataSetChanged();
    }


}
