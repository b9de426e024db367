/*
 * Binds VideoSimilarBean items into view_live_list_item rows, showing the title, the cover image
 * and a click count shortened to 万 units above 10000. setHeightLightPos stores one position and
 * rebinds every row; convert then draws the matching row in pink with an orange icon and the
 * others in white and gray.
 */
package com.tencent.tv.qie.demandvideo.player;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.demandvideo.R;

public class VideoListAdapter extends BaseQuickAdapter<VideoSimilarBean, BaseViewHolder> {

    /**
     * Scratch reference reassigned on every bind; it carries no state between rows.
     */
    private Drawable mDrawable;

    /**
     * Starts at -1 so that no row at a valid position (0 or more) is highlighted before
     * setHeightLightPos runs.
     */
    private int mPosition = -1;

    public VideoListAdapter() {
        super(R.layout.view_live_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoSimilarBean item) {
        TextView onLineTxt = helper.getView(R.id.online_txt);
        TextView roomTitleTxt = helper.getView(R.id.room_name_txt);
        SimpleDraweeView coverImg = helper.getView(R.id.room_iv);

        // Both branches set the title color, the icon and the count color, because recycled views
        // keep the previous row's styling unless every property is overwritten.
        if (helper.getAdapterPosition() == mPosition) {
            roomTitleTxt.setTextColor(ContextCompat.getColor(mContext, R.color.color_pink));
            mDrawable = mContext.getResources().getDrawable(R.drawable.icon_online_orange);
            // setCompoundDrawables draws nothing for a drawable without bounds, so each branch
            // first sets bounds from the drawable's minimum size.
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            onLineTxt.setCompoundDrawables(mDrawable, null, null, null);
            onLineTxt.setTextColor(ContextCompat.getColor(mContext, R.color.color_pink));
        } else {
            roomTitleTxt.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mDrawable = ContextCompat.getDrawable(mContext, R.drawable.watch_num);
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            onLineTxt.setCompoundDrawables(mDrawable, null, null, null);
            onLineTxt.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray2));
        }

        roomTitleTxt.setText(item.getTitle());
        // click_num must be decimal integer text, because Integer.valueOf throws
        // NumberFormatException otherwise and nothing here catches it. A value of exactly 10000
        // takes the else branch and shows as 10000.
        if (Integer.valueOf(item.getClick_num()) > 10000) {
            // Dividing by 10000.0 keeps the fraction: 123456 gives 12.3456, which %2.1f rounds to
            // 12.3 (the separator follows the default locale), shown as 12.3万.
            double clickNum = Integer.valueOf(item.getClick_num()) / 10000.0;
            String numStr = String.format("%2.1f", clickNum) + "万";
            onLineTxt.setText(numStr);
        } else {
            onLineTxt.setText(item.getClick_num());
        }

        coverImg.setImageURI(item.getVideo_icon());
    }

    /**
     * 高亮当前的item
     *
     * @param pos 下标
     */
    public void setHeightLightPos(int pos) {
        // pos is compared with getAdapterPosition, so it must use that indexing.
        // notifyDataSetChanged rebinds all rows, which clears the old highlight and draws the new
        // one.
        mPosition = pos;
        notifyDataSetChanged();
    }
}
