/*
 * Serves tab pages from a fragment list that the caller supplies and the adapter keeps by
 * reference, so the page count and the fragment at each index follow that list.
 */
package tv.douyu.user.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class GiftIncomeTabPagerAdapter extends FragmentPagerAdapter {

    @NotNull
    public final ArrayList<Fragment> fragments;

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        Object fragment = this.fragments.get(position);
        return (Fragment) fragment;
    }

    @Override
    public void setPrimaryItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        // finishUpdate runs on the container first, and only then does the base class record the
        // new primary page.
        this.finishUpdate(container);
        super.setPrimaryItem(container, position, object);
    }

    @NotNull
    public final ArrayList<Fragment> getFragments() {
        return this.fragments;
    }

    public GiftIncomeTabPagerAdapter(@NotNull FragmentManager fm, @NotNull ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

}
