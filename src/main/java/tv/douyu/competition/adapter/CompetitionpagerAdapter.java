/*
 * Supplies a ViewPager with pages taken from a caller-supplied fragment list and tab titles taken
 * from a string array that starts with three Chinese labels. The fragment list is never copied, so
 * the caller's list is what the pager reads. setTabs swaps the titles and refreshes the pager.
 * getItemPosition finds a kept fragment's index by identity when the pager redraws.
 */
package tv.douyu.competition.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 赛事首页的Adapter
 */

public class CompetitionpagerAdapter extends FragmentPagerAdapter{

    private List<Fragment> fragments;
    private String[] tabNames = new String[]{"全部", "分类", "预约"};

    /**
     * Leaves fragments null, so getCount reports 0 pages until a list is supplied.
     */
    public CompetitionpagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public CompetitionpagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the end of the title array get a null title, e.g. a fourth page with the
        // default three titles.
        if (position < tabNames.length)
            return tabNames[position];
        else
            return null;
    }

    /**
     * 在Fragment keep的情况下，在重新绘制DataChange时,通过此方法重新赋值
     */
    @Override
    public int getItemPosition(Object object) {
        if (fragments != null) {
            int len = fragments.size();
            for (int i = 0; i < len; i++) {
                // Matches by reference, so a fragment still in the list reports its current index
                // after notifyDataSetChanged.
                if (fragments.get(i) == (Fragment) object) return i;
            }
        }
        // A fragment not found in the list falls back to PagerAdapter's default,
        // POSITION_UNCHANGED.
        return super.getItemPosition(object);
    }

    public void setTabs(String[] tabNames){
        this.tabNames = tabNames;
        notifyDataSetChanged();
    }


}
