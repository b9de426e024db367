/*
 * Supplies a list of fragments to a ViewPager and titles its tabs from a two-entry default array
 * that setTitles can replace. A null list counts as zero pages. getItemPosition matches fragments
 * by identity, so after notifyDataSetChanged a fragment no longer in the list is dropped, and the
 * others keep their index or move to the new one.
 */
package tv.douyu.control;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MainViewPagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;
    public String[] pageTitles = {"直播中", "未开播"};

    public MainViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    public MainViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return (null == fragments) ? 0 : fragments.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Runs finishUpdate first, which for a state pager adapter commits any pending fragment
        // transaction before the primary item is switched.
        this.finishUpdate(null);
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        if (fragments != null) {
            for (int i = 0, len = fragments.size(); i < len; i++) {
                if (fragments.get(i) == object) {
                    return i;
                }
            }
        }
        // A fragment that is not found, or a null list, yields -2. That is the value of
        // PagerAdapter.POSITION_NONE, so the pager removes that page.
        return -2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (position < pageTitles.length) ? pageTitles[position] : null;
    }

    public void setTitles(String[] titles) {
        this.pageTitles = titles;
    }

}
