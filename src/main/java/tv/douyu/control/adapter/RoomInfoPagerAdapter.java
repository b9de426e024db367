/*
 * Supplies a ViewPager with pages taken from a fragment list and titles taken from a string array,
 * leaving fragment attaching to FragmentPagerAdapter. The page count follows the list, and titles
 * are matched to pages by index. Item ids come from each fragment's hash code, and getItemPosition
 * finds a fragment by identity so pages dropped from the list can be removed.
 */
package tv.douyu.control.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import java.util.List;

public class RoomInfoPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    private String[] titles = new String[]{"直播中", "未开播"};

    private FragmentManager fragmentManager;

    public void setTitles(String[] mTitles) {
        this.titles = mTitles;
    }

    /**
     * This constructor leaves the fragment list null, so getCount reports zero pages.
     */
    public RoomInfoPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public RoomInfoPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;
    }

    // 得到每个item
    @Override
    public Fragment getItem(int arg0) {
        Log.i("pager_info", "getItem:" + this.fragments.get(arg0).toString());
        return fragments.get(arg0);
    }

    // 每个item的标题
    @Override
    public CharSequence getPageTitle(int position) {
        // Guards against having more pages than titles; with the two default titles, position 2
        // gets a null title.
        String pos = position < this.titles.length ? titles[position] : null;
        Log.i("pager_info", "getPageTitle:" + pos);
        return pos;
    }

    // 这是viewpager的页数
    @Override
    public int getCount() {

        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.i("adapter_info", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        return super.instantiateItem(container, position);
    }

    @Override
    public long getItemId(int position) {
        // The base class tags attached fragments by this id, so the id follows the fragment object
        // rather than its index.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        if (fragments != null) {
            Log.i("pager_info", "getItemPosition :");
            int size = fragments.size();
            for (int i = 0; i < size; i++) {
                Fragment f = fragments.get(i);
                // Matches by reference; a missing fragment or null list falls through to
                // POSITION_NONE, telling the pager to drop that page.
                if (f == object) {
                    Log.i("pager_info", "getItemPosition :" + i);
                    return i;
                }
            }
        }
        Log.i("pager_info", "getItemPosition :POSITION_NONE");
        return POSITION_NONE;

    }
}
