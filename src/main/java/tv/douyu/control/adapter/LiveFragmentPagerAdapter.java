/*
 * Supplies a ViewPager with fragment pages and their titles, and lets the caller replace the whole
 * set through setData. Item ids and item positions are derived so that a new set gets fresh
 * fragments instead of reused ones.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class LiveFragmentPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    // Counts the calls to setData, so the fragments of a new set get new item ids.
    private long dataSets;

    public LiveFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    /**
     * The caller's lists are kept by reference rather than copied.
     */
    public void setData(List<String> titles, List<Fragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        dataSets++;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags fragments by item id, so a new set needs new ids. For example,
        // after the second setData, position 3 gets 2·2³²+3 = 8589934595, which differs from the
        // ids of the first set.
        return (dataSets << 32) + position;
    }

    @Override
    public int getItemPosition(Object object) {
        // A fragment no longer in the current list yields POSITION_NONE, which makes the pager
        // remove it.
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    // Commits pending fragment transactions before the primary item is set
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        finishUpdate(null);
        super.setPrimaryItem(container, position, object);
    }
}
