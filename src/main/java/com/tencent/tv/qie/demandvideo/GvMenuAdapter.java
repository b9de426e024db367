/*
 * Adapts a fixed list of ready-made views into ViewPager pages. The object returned for each page
 * is the view itself, so isViewFromObject only compares identity. instantiateItem adds the view at
 * that position, first detaching it from any other parent, and destroyItem removes it again.
 * saveState and restoreState keep no state, and the start and finish update hooks do nothing.
 */
package com.tencent.tv.qie.demandvideo;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GvMenuAdapter extends PagerAdapter {
    @NotNull
    private final List<View> views;

    public GvMenuAdapter(@NotNull List<? extends View> view) {
        super();

        // The cast keeps the caller's list object, so later changes to that list show up through
        // getCount and the page methods.
        this.views = (List) view;
    }

    @NotNull
    public final List<View> getViews() {
        return this.views;
    }

    /**
     * Removes the same view that instantiateItem added for this position; the object argument is
     * not used.
     */
    public void destroyItem(@NotNull View container, int position, @NotNull Object object) {
        ((ViewPager) container).removeView(this.views.get(position));
    }

    public void finishUpdate(@NotNull View container) {
    }

    @Nullable
    public Parcelable saveState() {
        return null;
    }

    public int getCount() {
        return this.views != null ? this.views.size() : 0;
    }

    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
    }

    public void startUpdate(@NotNull View container) {

    }

    @NotNull
    public Object instantiateItem(@NotNull View container, int position) {
        if (this.views.get(position)!=null){
            ViewParent parent = this.views.get(position).getParent();
            // detach from a previous parent before adding to the pager
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.views.get(position));
            }
        }
        ((ViewPager) container).addView(this.views.get(position),0);
        // Returns the page view as its key, which matches the identity check in isViewFromObject.
        return this.views.get(position);
    }

    public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
        return view == object;
    }
}
