/*
 * Shows watched rooms as cards in a RecyclerView and, on tap, passes the chosen room to
 * PlayerActivityControl. onCreateViewHolder inflates a row whose ListViewHolder caches its views,
 * and onBindViewHolder fills them from one LiveHistoryBean and installs a click handler. A tap
 * checks the network first. When the network is up, the handler posts the control request, empties
 * the list through releaseData, and then posts a PlayerWidgetControlEvent on the default EventBus,
 * in that order. After setData the list is the caller's own, so releaseData empties the caller's
 * list as well.
 */
package com.tencent.tv.qie.history.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.room.normal.event.PlayerWidgetControlEvent;
import com.tencent.tv.qie.util.DateUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.model.bean.LiveHistoryBean;
import tv.douyu.view.view.player.PlayerActivityControl;

public class HistoryPlayerAdapter extends RecyclerView.Adapter<HistoryPlayerAdapter.ListViewHolder> {

    /**
     * Starts empty. setData swaps in the caller's list without copying it, and a null list makes
     * getItemCount report 0 rows.
     */
    private List<LiveHistoryBean> mDates;
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private ToastUtils mToastUtils;

    public HistoryPlayerAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mDates = new ArrayList<>();
        mToastUtils = ToastUtils.getInstance();

    }

    @Override
    public int getItemCount() {
        return mDates == null ? 0 : mDates.size();
    }

    @Override
    public void onBindViewHolder(final ListViewHolder holder, int position) {
        // The click handler below captures this bean, so a tap acts on the room bound here even if
        // the list later changes without a rebind.
        final LiveHistoryBean bean = mDates.get(position);
        holder.setTitle(bean.getRoomName());
        holder.setImage(bean.getRoomSrc());
        holder.setNickname(bean.getNincName());
        // Both visibilities are set on every bind, because a recycled row keeps whatever
        // visibility it had before: here the online count is hidden and the time is shown.
        holder.mOnLine.setVisibility(View.GONE);
        holder.mTime.setVisibility(View.VISIBLE);
        holder.setTime(DateUtils.getTimeInterval(bean.getLastTime()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // An offline tap only shows a toast and leaves the list intact. The analytics call
                // at the end runs in both branches.
                if (!SoraApplication.getInstance().isNetworkAvailable()) {
                    getToastUtils(HistoryPlayerAdapter.this).toast(R.string.network_disconnect);
                } else {
                    PlayerActivityControl.post("PLAYER_CONTROL_6", bean.getId(), bean.getShowStyle(),bean.getCateType());
                    // The list is cleared before the event is posted, so it is already empty by
                    // the time PlayerWidgetControlEvent(1) goes out.
                    releaseData();
                    EventBus.getDefault().post(new PlayerWidgetControlEvent(1));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(mLayoutInflater.inflate(R.layout.item_player_reco_live, parent, false));
    }

    public static class ListViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView mPreviewIv;
        TextView mTitle;
        TextView mAnchor;
        TextView mOnLine;
        TextView mTime;

        public ListViewHolder(View view) {
            super(view);
            mPreviewIv = (SimpleDraweeView) itemView.findViewById(R.id.preview_iv);
            mTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mAnchor = (TextView) itemView.findViewById(R.id.tv_anchor);
            mOnLine = (TextView) itemView.findViewById(R.id.tv_online);
            mTime = (TextView) itemView.findViewById(R.id.tv_time);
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

        public void setTime(String time) {
            if (mTime != null) {
                mTime.setText(time);
            }
        }

        public void setTitle(String title) {
            if (mTitle != null) {
                mTitle.setText(title);
            }
        }

    }public void releaseData() {
        // Clears the list held by reference, so a list passed to setData is emptied for its caller
        // too. notifyDataSetChanged then redraws the widget with no rows.
        mDates.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the ToastUtils the constructor stored on the given adapter. The click handler passes
     * HistoryPlayerAdapter.this to reach it.
     */
    public static ToastUtils getToastUtils(HistoryPlayerAdapter playerAdapter) {
        return playerAdapter.mToastUtils;
    }

    public void setData(List<LiveHistoryBean> dates) {
        mDates = dates;
        notifyDataSetChanged();
    }
}
