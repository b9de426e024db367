/*
 * Shows one image page per medal in a ViewPager. setMedals replaces the adapter's own list but
 * does not notify the pager, so the caller must call notifyDataSetChanged afterwards.
 * instantiateItem inflates a SimpleDraweeView for each page and loads the URL that UcUtil.medalImg
 * builds from the medal's eid. Because getItemPosition returns POSITION_NONE, every notify
 * rebuilds all pages.
 */
package tv.douyu.features.medal_detail;

import android.net.Uri;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.misc.util.UcUtil;
import tv.douyu.model.bean.Medal;

public class PicPagerAdapter extends PagerAdapter {

    /**
     * The adapter's own copy, never null; passing null to setMedals just empties it.
     */
    private List<Medal> medalList = new ArrayList<>();

    void setMedals(List<Medal> medals) {
        medalList.clear();
        if (medals != null) {
            medalList.addAll(medals);
        }
    }


    @Override
    public int getCount() {
        return medalList == null ? 0 : medalList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page key returned by instantiateItem is the view itself.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView itemView = (SimpleDraweeView) LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_medal_detail_pic, container, false);
        itemView.setImageURI(Uri.parse(UcUtil.medalImg(1, medalList.get(position).getEid())));
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes every existing page count as removed, so a data change re-creates them all.
        return POSITION_NONE;
    }
}
