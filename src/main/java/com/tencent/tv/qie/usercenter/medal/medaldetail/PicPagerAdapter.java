package com.tencent.tv.qie.usercenter.medal.medaldetail;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.usercenter.medal.UcUtil;
import com.tencent.tv.qie.usercenter.medal.bean.Medal;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager with one page per medal of the group, each showing that medal's picture.
 */
public class PicPagerAdapter extends PagerAdapter {

    private final List<Medal> mMedals = new ArrayList<>();

    /**
     * Replaces the pages with the given medals; null leaves the pager empty. The pager must be
     * notified after this call.
     */
    public void setAll(List<Medal> medals) {
        mMedals.clear();
        if (medals != null) {
            mMedals.addAll(medals);
        }
    }

    @Override
    public int getCount() {
        return mMedals.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        SimpleDraweeView itemView = (SimpleDraweeView) LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_medal_detail_pic, container, false);
        itemView.setImageURI(Uri.parse(UcUtil.medalImg(mMedals.get(position))));
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is rebuilt on notifyDataSetChanged, so a new group never shows old pictures.
        return POSITION_NONE;
    }
}
