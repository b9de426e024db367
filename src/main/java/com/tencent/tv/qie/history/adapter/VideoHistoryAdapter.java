/*
 * Lists watched videos for the history screen, using the same row layout as LiveHistoryAdapter
 * plus views for a pay tag, the iv_up_group icon and the video length. Each bind reads one
 * VideoHistoryBean and formats its update time and duration through DateUtils. Like the live list,
 * it mirrors LiveHistoryActivity.mSelects and isEditMode into the row checkbox. Taps and long
 * presses go to the OnItemClickListener declared at the end of the file, which LiveHistoryAdapter
 * also uses. setData and getVideoHistoryDates share the list with the caller by reference, not as
 * a copy.
 */
package com.tencent.tv.qie.history.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.history.activity.LiveHistoryActivity;
import com.tencent.tv.qie.history.bean.VideoHistoryBean;
import com.tencent.tv.qie.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtils;

public class VideoHistoryAdapter extends RecyclerView.Adapter<VideoHistoryAdapter.HistoryViewHolder> {

    /**
     * Starts empty. After setData it is the caller's list itself, and if null was passed,
     * getItemCount reports 0.
     */
    private List<VideoHistoryBean> mVideoHistoryDates;

    private OnItemClickListener onItemClickListener;

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private ToastUtils mToastUtils;

    public VideoHistoryAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mVideoHistoryDates = new ArrayList<>();
        mToastUtils = ToastUtils.getInstance();
    }

    @Override
    public int getItemCount() {
        return mVideoHistoryDates == null ? 0 : mVideoHistoryDates.size();
    }

    public List<VideoHistoryBean> getVideoHistoryDates() {
        return mVideoHistoryDates;
    }

    @Override
    public void onBindViewHolder(final HistoryViewHolder holder, int position) {
        // Binds by the holder's adapter position and skips the row when RecyclerView reports
        // NO_POSITION, so the list is never indexed with -1.
        final int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        VideoHistoryBean videoHistoryBean = mVideoHistoryDates.get(adapterPosition);
        holder.setTitle(videoHistoryBean.getTitle());
        holder.setImage(videoHistoryBean.getVideoIcon());
        holder.setNickname(videoHistoryBean.getNickname());
        holder.setVideoTime(DateUtils.getTimeInterval(String.valueOf(videoHistoryBean.gethUpdateTime())));
        // Only an isPay value of exactly 1 shows the tag. 0 or any other value hides it, which
        // also resets a recycled row.
        holder.showPayTag(videoHistoryBean.getIsPay() == 1);
        // Both views are set visible on every bind. The live adapter inflates the same layout but
        // never touches them, so in that adapter their state comes from the layout alone.
        holder.mIvUpGroup.setVisibility(View.VISIBLE);
        holder.mTvVideoDuration.setVisibility(View.VISIBLE);
        // Long.parseLong throws NumberFormatException, failing this bind, when getVideoTime is
        // null, empty or not a plain integer. A text such as "125" reaches getVideoTime as 125.
        holder.mTvVideoDuration.setText(DateUtils.getVideoTime(Long.parseLong(videoHistoryBean.getVideoTime())));
        // The checkbox is ticked when the activity's static selection holds this video's id, and
        // it is shown only in edit mode. A change to either appears only after a rebind.
        holder.mCheckBoxFollow.setChecked(LiveHistoryActivity.mSelects.contains(videoHistoryBean.getId()));
        holder.mCheckBoxFollow.setVisibility(LiveHistoryActivity.isEditMode ? View.VISIBLE : View.GONE);
        // The listener gets the index captured at bind time. Resolving it through
        // getVideoHistoryDates is correct only while the list and its rows stay in step through
        // notify calls.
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
            // Not consuming the long press lets the ordinary click also fire when the finger
            // lifts.
            return false;
        });
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new HistoryViewHolder(mLayoutInflater.inflate(R.layout.item_new_history_live, parent, false));
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView mPreviewIv;
        TextView mTitle;
        TextView mNickname;
        TextView mVideoTime;
        TextView tvTag;
        AppCompatImageView mIvUpGroup;
        TextView mTvVideoDuration;
        MaterialCheckBox mCheckBoxFollow;

        public HistoryViewHolder(View view) {
            super(view);
            mPreviewIv = (SimpleDraweeView) view.findViewById(R.id.preview_iv);
            mTitle = (TextView) view.findViewById(R.id.title);
            mNickname = (TextView) view.findViewById(R.id.nickname);
            mVideoTime = (TextView) view.findViewById(R.id.video_time);
            tvTag = (TextView) view.findViewById(R.id.tv_tag);
            mIvUpGroup = (AppCompatImageView) view.findViewById(R.id.iv_up_group);
            mTvVideoDuration = (TextView) view.findViewById(R.id.tv_video_duration);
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

        public void showPayTag(boolean show) {
            if (tvTag != null) {
                tvTag.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }


    /**
     * A different old list is cleared, then the caller's list is held by reference. Passing the
     * list already held keeps its rows.
     */
    public void setData(List<VideoHistoryBean> mVideoCollectbean) {
        // Compares references, not contents. A different list with equal items still clears the
        // old one, and passing null clears the old list and leaves the adapter reporting zero
        // items.
        if (mVideoHistoryDates != mVideoCollectbean) {
            mVideoHistoryDates.clear();
        }
        mVideoHistoryDates = mVideoCollectbean;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * LiveHistoryAdapter's listener field uses this type as well. Both adapters pass the position
     * captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
