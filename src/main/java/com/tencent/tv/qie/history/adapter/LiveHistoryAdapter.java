/*
 * Lists watched live rooms for the history screen, with a selection checkbox on each row for edit
 * mode. Each bind reads one LiveHistoryBean and shows its room name, cover, getNincName text and a
 * time interval. It also mirrors two static fields of LiveHistoryActivity: mSelects decides
 * whether the checkbox is ticked, and isEditMode decides whether it is shown. Clicks and long
 * clicks are forwarded with the bound position to a listener of type
 * VideoHistoryAdapter.OnItemClickListener, so one listener implementation can serve both history
 * adapters. The edit state lives in the activity, so a change to it reaches visible rows only
 * after they are rebound.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.history.activity.LiveHistoryActivity;
import com.tencent.tv.qie.history.utils.LiveTimeUtils;
import com.tencent.tv.qie.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.model.bean.LiveHistoryBean;

public class LiveHistoryAdapter extends RecyclerView.Adapter<LiveHistoryAdapter.HistoryViewHolder> {

    /**
     * setData replaces this list by reference, and getLiveHistoryDates hands out the same object.
     * A caller's edits through that getter change what is shown once the adapter is notified.
     */
    private List<LiveHistoryBean> mLiveHistoryDates;

    /**
     * Typed with VideoHistoryAdapter's listener interface, so setOnItemClickListener accepts only
     * that type.
     */
    private VideoHistoryAdapter.OnItemClickListener onItemClickListener;

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private ToastUtils mToastUtils;

    public LiveHistoryAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mLiveHistoryDates = new ArrayList<>();
        mToastUtils = ToastUtils.getInstance();
    }

    @Override
    public int getItemCount() {
        return mLiveHistoryDates == null ? 0 : mLiveHistoryDates.size();
    }

    public List<LiveHistoryBean> getLiveHistoryDates() {
        return mLiveHistoryDates;
    }

    @Override
    public void onBindViewHolder(final HistoryViewHolder holder, int position) {
        // Uses the holder's adapter position instead of the position argument. When RecyclerView
        // reports NO_POSITION, the row is left unbound rather than indexing the list with -1.
        final int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        LiveHistoryBean liveHistoryBean = mLiveHistoryDates.get(adapterPosition);
        holder.setTitle(liveHistoryBean.getRoomName());
        holder.setImage(liveHistoryBean.getRoomSrc());
        holder.setNickname(liveHistoryBean.getNincName());
        // Fall back to the locally stored watch time when the bean carries no last time
        holder.setVideoTime(DateUtils.getTimeInterval(liveHistoryBean.getLastTime() == null ?
                LiveTimeUtils.getWatchTime(liveHistoryBean.getId()) : liveHistoryBean.getLastTime()));
        // The checkbox is ticked when the activity's shared selection holds this room's id.
        // Matching is by id, not by index.
        holder.mCheckBoxFollow.setChecked(LiveHistoryActivity.mSelects.contains(liveHistoryBean.getId()));
        holder.mCheckBoxFollow.setVisibility(LiveHistoryActivity.isEditMode ? View.VISIBLE : View.GONE);
        // adapterPosition is fixed when the row is bound, so the index the listener receives
        // matches the list only while rows are rebound after each change.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, adapterPosition);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        holder.itemView.setOnLongClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemLongClick(view, adapterPosition);
            }
            // Returning false leaves the long press unconsumed, so the plain click handler above
            // also runs when the finger lifts.
            return false;
        });
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(mLayoutInflater.inflate(R.layout.item_new_history_live, parent, false));
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView mPreviewIv;
        TextView mTitle;
        TextView mNickname;
        TextView mVideoTime;
        MaterialCheckBox mCheckBoxFollow;

        public HistoryViewHolder(View view) {
            super(view);
            mPreviewIv = (SimpleDraweeView) view.findViewById(R.id.preview_iv);
            mTitle = (TextView) view.findViewById(R.id.title);
            mNickname = (TextView) view.findViewById(R.id.nickname);
            mVideoTime = (TextView) view.findViewById(R.id.video_time);
            mCheckBoxFollow = view.findViewById(R.id.checkBox_follow);
        }

        public void setImage(String url) {
            if (mPreviewIv != null) {
                mPreviewIv.setImageURI(Uri.parse(url));
            }
        }

        public void setNickname(String nickname) {
            if (mNickname != null) {
                mNickname.setText(nickname);
            }
        }

        public void setTitle(String title) {
            if (mTitle != null) {
                mTitle.setText(title);
            }
        }

        public void setVideoTime(String videoTime) {
            if (mVideoTime != null) {
                mVideoTime.setText(videoTime);
            }
        }
    }


    /**
     * The current list is emptied before it is replaced. If the argument is that same list, for
     * example the one returned by getLiveHistoryDates, it is cleared first and the adapter ends
     * with no rows.
     */
    public void setData(List<LiveHistoryBean> mVideoCollectbean) {
        mLiveHistoryDates.clear();
        mLiveHistoryDates = mVideoCollectbean;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(VideoHistoryAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
