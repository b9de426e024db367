/*
 * Binds VideoCategoryItemListBean items to grid cells built from the item_reco_video layout.
 * getView reuses a recycled view when one is passed in and otherwise inflates a fresh one. In both
 * cases it then calls setViewInfo. That method gets the item at the position through the
 * BaseGridAdapter base and writes the title, counters, duration and preview image into child views
 * found with ViewHolder.get.
 */
package com.tencent.tv.qie.demandvideo.index;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.demandvideo.R;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.NumberUtils;

import java.util.List;

import tv.douyu.control.adapter.BaseGridAdapter;
import tv.douyu.control.adapter.ViewHolder;

public class VideoGridAdapter extends BaseGridAdapter<VideoCategoryItemListBean> {
    public VideoGridAdapter(List<VideoCategoryItemListBean> data){
        super(data);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = null;
        // A recycled view keeps the previous item's content, so setViewInfo must overwrite every
        // field it touches.
        if(convertView != null){
            rootView = convertView;

        }else{
            Context context = parent.getContext();
            rootView = View.inflate(context,R.layout.item_reco_video,null);
        }
        setViewInfo(rootView,position);
        return rootView;
    }

    @Override
    public void setViewInfo(View convertView, int position) {
        // When getItem returns null, nothing is written to the view.
        VideoCategoryItemListBean item = getItem(position);
        if(item != null){
            TextView titleTv = ViewHolder.get(convertView,R.id.room_name);
            TextView clickTv = ViewHolder.get(convertView,R.id.clickcd);
            TextView reviewTimeTv = ViewHolder.get(convertView,R.id.tv_review_time);
            TextView thumbUpTv = ViewHolder.get(convertView,R.id.tv_thumb_up);
            TextView timeTv = ViewHolder.get(convertView,R.id.time);
            SimpleDraweeView ivIv = ViewHolder.get(convertView,R.id.preview_iv);
            // The empty-title case sets "" instead of skipping, so a reused cell does not keep the
            // previous title.
            if(!TextUtils.isEmpty(item.getTitle())){
                titleTv.setText(item.getTitle());
            }else{
                titleTv.setText("");
            }
            // Raw strings go straight to formatLargeNum; no parsing or null check is done in this
            // method.
            clickTv.setText(NumberUtils.formatLargeNum(item.getClick_num()));
            reviewTimeTv.setText(NumberUtils.formatLargeNum(item.getReview_num()));
            thumbUpTv.setText(NumberUtils.formatLargeNum(item.getThumb_up()));
            // Cleared first, so an empty video_time, or a parse failure caught below, leaves the
            // label blank instead of stale.
            timeTv.setText("");
            if(!TextUtils.isEmpty(item.getVideo_time())){
                try {
                    // For example, "125" is parsed to 125L and formatted by
                    // DateUtils.getVideoTime. A value such as "12a" throws NumberFormatException,
                    // which is caught and only printed.
                    timeTv.setText(DateUtils.getVideoTime(Long.parseLong(item.getVideo_time())));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            if(!TextUtils.isEmpty(item.getVideo_icon())){
                // A fixed query string is appended to the icon address to request a resized JPEG
                // at width 380 and quality 85.
                ivIv.setImageURI(Uri.parse(item.getVideo_icon()+"?op=imageView2&mode=2&width=380&quality=85&format=jpeg"));
            }else{
                // A null Uri clears the image, so a reused cell does not show the previous
                // preview.
                ivIv.setImageURI((Uri) null);
            }
        }
    }
}
