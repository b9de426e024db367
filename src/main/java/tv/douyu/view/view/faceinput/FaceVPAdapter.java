/*
 * Serves a fixed list of prebuilt page views to a ViewPager and uses each view as its own page
 * key, so isViewFromObject is an identity check. Pages are added in instantiateItem and removed in
 * destroyItem, and no state is saved or restored.
 */
package tv.douyu.view.view.faceinput;

import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class FaceVPAdapter extends PagerAdapter {

    private List<View> pages;

    public FaceVPAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView(pages.get(arg1));
    }

    @Override
    public void finishUpdate(View arg0) {

    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return pages != null ? pages.size() : 0;
    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {
        // FaceWidget passes in grid views that still sit inside their inflated layouts, and a view
        // that has a parent cannot be added to another group, so it is detached first.
        if (pages.get(arg1) != null) {
            ViewGroup vp = (ViewGroup) pages.get(arg1).getParent();
            if (vp != null) {
                vp.removeView(pages.get(arg1));
            }
        }
        ((ViewPager) arg0).addView(pages.get(arg1), 0);
        return pages.get(arg1);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View arg0) {

    }

}
