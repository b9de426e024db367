/*
 * Pages a ViewPager through a fixed list of views built in advance, using each view object itself
 * as the page key.
 */
package com.tencent.tv.qie.player.ui;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class FaceVPAdapter extends PagerAdapter {
    
    private List<View> views;
    
    public FaceVPAdapter(List<View> views) {
        this.views = views;
    }
    
    @Override
    public int getCount() {
        // A null list is reported as zero pages.
        return views != null ? views.size() : 0;
    }
    
    @Override
    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
        // instantiateItem returns the page view itself, so an identity check is enough to match a
        // key to its page.
        return arg0 == arg1;
    }
    
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }
    
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // detach the page from any previous parent before adding it again
        if (views.get(position) != null) {
            // A view can belong to only one parent; adding a view that is still attached elsewhere
            // throws IllegalStateException.
            ViewGroup parent = (ViewGroup) views.get(position).getParent();
            if (parent != null) {
                parent.removeView(views.get(position));
            }
        }
        
        // Inserts at index 0, so the newest page view sits first in the container's child order.
        container.addView(views.get(position), 0);
        return views.get(position);
    }
    
    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }
    
    @Override
    public Parcelable saveState() {
        // Returning null means the adapter saves no state of its own, and restoreState above
        // ignores anything it is given.
        return null;
    }
    
}
