/*
 * Pager adapter over a fixed list of fragments, passed in and stored without copying. Pages are
 * served by position, and a page's position is found by identity lookup in that list.
 */
package com.torvevia.leguess;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LeGuessPagerAdapter extends FragmentPagerAdapter {
    @Nullable
    public final List<Fragment> fragments;

    public int getCount() {
        // A null list counts as zero pages.
        return this.fragments != null ? this.fragments.size() : 0;
    }

    @NotNull
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    /**
     * Matches by identity, so with fragments [A, B, C] passing B returns 1. An object not in the
     * list falls back to the base result.
     */
    public int getItemPosition(@NotNull Object object) {
        if (this.fragments != null) {
            int i = 0;

            for (int size = this.fragments.size(); i < size; ++i) {
                if (object == this.fragments.get(i)) {
                    return i;
                }
            }
        }

        return super.getItemPosition(object);
    }

    public void setPrimaryItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        // finishUpdate runs first so that pending fragment transactions are committed before the
        // primary item changes.
        finishUpdate(container);
        super.setPrimaryItem(container, position, object);
    }

    public LeGuessPagerAdapter(@NotNull FragmentManager fm, @NotNull List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = (List<Fragment>) fragments;
    }
}
