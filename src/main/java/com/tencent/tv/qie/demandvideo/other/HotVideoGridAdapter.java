/*
 * Fills grid cells with hot videos: getView reuses or inflates an item_reco_video cell, and
 * setViewInfo writes title, play, comment and like counts, duration and cover, then sets a click
 * handler. The click handler checks the network and the item again, sends two Umeng events, the
 * second labeled with the tag given to the constructor, and opens DemandPlayerActivity for the
 * video's id.
 */
package com.tencent.tv.qie.demandvideo.other;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.demandvideo.R;
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.NumberUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.adapter.BaseGridAdapter;
import tv.douyu.control.adapter.ViewHolder;

/**
 * 热门视频适配器
 */
public class HotVideoGridAdapter extends BaseGridAdapter<HotVideoBean> {

    private Context mContext;
    /**
     * Sent as the label of the record_video_hotclassify_click event.
     */
    private String mTag;

    public HotVideoGridAdapter(Context context, List<HotVideoBean> contactList, String tag) {
        super(contactList);
        mContext = context;
        mTag = tag;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A non-null convertView is a recycled cell, so the fields below are overwritten rather
        // than assumed blank.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_reco_video, null);
        }
        setViewInfo(convertView, position);
        return convertView;
    }

    @Override
    public void setViewInfo(View itemView, final int position) {
        final HotVideoBean hotVideo = getItem(position);
        // A null item skips binding entirely, including the click handler.
        if (hotVideo == null) {
            return;
        }
        TextView tvRoomName = ViewHolder.get(itemView, R.id.room_name);
        TextView tvPlayCount = ViewHolder.get(itemView, R.id.clickcd);
        TextView tvCommentCount = ViewHolder.get(itemView, R.id.tv_review_time);
        TextView tvLikeCount = ViewHolder.get(itemView, R.id.tv_thumb_up);
        TextView tvDuration = ViewHolder.get(itemView, R.id.time);

        SimpleDraweeView ivCover = ViewHolder.get(itemView, R.id.preview_iv);

        // An empty title clears the text.
        if (!TextUtils.isEmpty(hotVideo.getTitle())) {
            tvRoomName.setText(hotVideo.getTitle());
        } else {
            tvRoomName.setText("");
        }
        tvPlayCount.setText(NumberUtils.formatLargeNum(hotVideo.getClick_num()));

        tvCommentCount.setText(NumberUtils.formatLargeNum(hotVideo.getReview_num()));
        tvLikeCount.setText(NumberUtils.formatLargeNum(hotVideo.getThumb_up()));
        // 0 means no duration. Errors from formatting are logged and the text is left empty.
        tvDuration.setText("");
        if (hotVideo.getVideo_time() != 0) {
            try {
                tvDuration.setText(DateUtils.getVideoTime(hotVideo.getVideo_time()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Same resize suffix as the other cards; an empty icon clears the image so a recycled cell
        // does not keep an old cover.
        if (!TextUtils.isEmpty(hotVideo.getVideo_icon())) {
            ivCover.setImageURI(Uri.parse(hotVideo.getVideo_icon()+"?op=imageView2&mode=2&width=380&quality=85&format=jpeg"));
        } else {
            // The cast selects the Uri overload of setImageURI, which a bare null would make
            // ambiguous with the String one.
            ivCover.setImageURI((Uri) null);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Every exit from this handler calls trackViewOnClick, so the click is tracked
                // whether or not the player opens.
                if (!SoraApplication.getInstance().isNetworkAvailable()) {
                    //断网后,进行提示,不能进入
                    ToastUtils.getInstance().toast(mContext.getResources().getString(R.string.network_disconnect));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The list is checked again at click time since it may have changed after the cell
                // was bound; the position is the one captured when binding.
                if (mBaseList.isEmpty() || null == mBaseList.get(position)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                MobclickAgent.onEvent(mContext, "record_video_details_open", "3");
                MobclickAgent.onEvent(mContext, "record_video_hotclassify_click", mTag);
                // Opens the player with a fixed label string, the cell position and the video id.
                DemandPlayerActivity.jump("分类视频列表",position, mBaseList.get(position).getId())  ;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
