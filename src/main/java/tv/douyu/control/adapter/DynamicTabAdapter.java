/*
 * Pages a list of SoraFragment objects through a FragmentPagerAdapter, with each tab titled by its
 * fragment's getTitle. notifyDataSetChanged lets the pager run first and then snapshots the
 * current titles. getItemPosition compares a fragment's old index, found by title in that
 * snapshot, with its new index, found by identity.
 */
package tv.douyu.control.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tencent.tv.qie.base.SoraFragment;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DynamicTabAdapter extends FragmentPagerAdapter {

    public List<SoraFragment> fragments;
    public List<String> titles = new ArrayList<>();

    public DynamicTabAdapter(FragmentManager fragmentManager, List<SoraFragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    public DynamicTabAdapter(FragmentManager fm, int behavior, List<SoraFragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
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
        this.finishUpdate(null);
        super.setPrimaryItem(container, position, object);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return (position < fragments.size()) ? fragments.get(position).getTitle() : null;
    }

    @NonNull
    @NotNull
    @Override
    public Object instantiateItem(@NonNull @NotNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {

        SoraFragment soraFragment = (SoraFragment) object;
        String title = soraFragment.getTitle();
        int oldPosition = titles.indexOf(title);
        int newPosition = fragments.indexOf(object);

        // Example: a snapshot of [A, B, C] with fragments now [A, C] leaves A unchanged, moves C
        // to 1, and gives B POSITION_NONE so it is removed. Before the first snapshot, titles is
        // empty, so any fragment that is found returns its index instead of POSITION_UNCHANGED.
        if (newPosition != -1 && newPosition == oldPosition) {
            return POSITION_UNCHANGED;
        } else if (newPosition != -1) {
            return newPosition;
        } else {
            return POSITION_NONE;
        }
    }

    @Override
    public long getItemId(int position) {
        // The fragment's hash becomes its item id, which FragmentPagerAdapter uses in the fragment
        // tag. A fragment that changes index is therefore found again by that tag.
        return fragments.get(position).hashCode();
    }


    @Override
    public void notifyDataSetChanged() {
        // Runs before the titles refresh, so the getItemPosition calls it triggers still compare
        // against the previous titles.
        super.notifyDataSetChanged();
        titles.clear();
        for (int i = 0; i < getCount(); i++) {
            titles.add((String) getPageTitle(i));
        }
    }
}
