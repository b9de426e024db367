/*
 * Shows recommended live rooms in the player, each row with a preview image, title, anchor
 * nickname and online count. Counts above 10000 are shortened to units of 万. When the network is
 * available, tapping a row posts PLAYER_CONTROL_6 with the room id, show style and category type,
 * clears the list and posts a PlayerWidgetControlEvent with 1. setData swaps in the caller's list,
 * and releaseData empties it.
 */
package com.tencent.tv.qie.room.normal.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.room.normal.bean.LiveRecoBean;
import com.tencent.tv.qie.room.normal.event.PlayerWidgetControlEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.view.view.player.PlayerActivityControl;

public class RecoLivePlayerAdapter extends RecyclerView.Adapter<RecoLivePlayerAdapter.ListViewHolder> {

    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    private List<LiveRecoBean> mDates;
    private ToastUtils mToastUtils;


    public RecoLivePlayerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mDates = new ArrayList<>();
        mToastUtils = ToastUtils.getInstance();
    }

    public static class ListViewHolder extends RecyclerView.ViewHolder {
        /**
         * These field initializers run after super(itemView) in the constructor, so itemView is
         * already set when findViewById is called.
         */
        SimpleDraweeView mPreviewIv = itemView.findViewById(R.id.preview_iv);
        ImageView mIconLive = itemView.findViewById(R.id.icon_live);
        TextView mTitle = itemView.findViewById(R.id.tv_title);
        TextView mAnchor = itemView.findViewById(R.id.tv_anchor);
        TextView mOnLine = itemView.findViewById(R.id.tv_online);
        TextView mTvTime = itemView.findViewById(R.id.tv_time);
        LinearLayout mViewContext = itemView.findViewById(R.id.view_context);
        LinearLayout mVideoItem = itemView.findViewById(R.id.video_item);

        public ListViewHolder(View itemView) {
            super(itemView);

        }

        public void setImage(String url) {
            if (mPreviewIv != null) {
                mPreviewIv.setImageURI(Uri.parse(url));
            }
        }

        public void setNickname(String nickname) {
            if (mAnchor != null) {
                mAnchor.setText(nickname);
            }
        }

        public void setTitle(String title) {
            if (mTitle != null) {
                mTitle.setText(title);
            }
        }

        public void setonLine(String online) {
            if (mOnLine != null) {
                mOnLine.setText(online);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list from setData counts as empty.
        return mDates == null ? 0 : mDates.size();
    }

    @Override
    public void onBindViewHolder(final ListViewHolder holder, int position) {
        final LiveRecoBean bean = mDates.get(position);
        // The live icon is hidden on every row.
        holder.mIconLive.setVisibility(View.GONE);
        holder.setTitle(bean.getRoomName());
        holder.setImage(bean.getRoomSrc());
        holder.setNickname(bean.getNickname());
        // Counts above 10000 are shown in 万 with one decimal: "25300" gives 2.53, which prints as
        // 2.5. Exactly 10000 is shown as is. A non-numeric online string throws
        // NumberFormatException.
        if (Integer.valueOf(bean.getOnline()) > 10000) {
            double o = Integer.valueOf(bean.getOnline()) / 10000.0;
            holder.setonLine(String.format("%2.1f", o) + "万");
        } else {
            holder.setonLine(bean.getOnline());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without a network connection the tap only shows a toast and posts nothing.
                if (!SoraApplication.getInstance().isNetworkAvailable()) {
                    mToastUtils.toast(R.string.network_disconnect);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                PlayerActivityControl.post("PLAYER_CONTROL_6",
                        bean.getRoomId(), bean.getShowStyle(), bean.getCateType());
                // The list is cleared right after the room switch is posted, so the
                // recommendations disappear once one is chosen.
                releaseData();
                EventBus.getDefault().post(new PlayerWidgetControlEvent(1));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_player_reco_live, parent, false);
        return new ListViewHolder(view);
    }

    /**
     * Clears the stored list in place. Because setData keeps the caller's list by reference, this
     * empties the caller's list too.
     */
    public void releaseData() {
        mDates.clear();
        notifyDataSetChanged();
    }

    public void setData(List<LiveRecoBean> v) {
        // The given list is stored directly, not copied, so later changes to it show up after the
        // next notify.
        mDates = v;
        notifyDataSetChanged();
    }
}
