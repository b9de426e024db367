/*
 * Gives a view pager a list of fragments and their tab titles, matched to pages by index. setTabs
 * swaps in new titles and triggers a refresh. During that refresh getItemPosition keeps each
 * fragment still in the list at its index.
 */
package tv.douyu.control.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabStrippagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public String[] tabs;


    public TabStrippagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] tabs) {
        super(fm);
        this.fragments = fragments;
        this.tabs = tabs;
    }


    /**
     * Leaves fragments unset, so getCount reports zero pages until fragments is assigned.
     */
    public TabStrippagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Matches by identity; a fragment not in the list falls through to the pager's default
        // answer.
        if (fragments != null) {
            int size = fragments.size();
            for (int i = 0; i < size; i++) {
                if (fragments.get(i) == object) {
                    return i;
                }
            }
        }
        return super.getItemPosition(object);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the end of the tabs array get a null title, so there may be fewer titles
        // than fragments.
        if (position < tabs.length) {
            return tabs[position];
        }
        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Commits any pending fragment transaction before the primary page changes.
        finishUpdate(null);
        super.setPrimaryItem(container, position, object);
    }

    public void setTabs(String[] tabs) {
        this.tabs = tabs;
        notifyDataSetChanged();
    }

}
