/*
 * Binds a list of VideoBean entries into RecyclerView rows, each showing a cover image and a
 * title, and highlights one selected row with a colored border and title color. Callers push data
 * with setDatas and move the highlight with setSelectPosition. Both calls replace adapter state
 * and redraw every row through notifyDataSetChanged. An optional click listener receives the row
 * view, its current layout position and the VideoBean bound to that row.
 */
package com.tencent.tv.qie.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.news.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

public class RelatedVideoAdapter extends RecyclerView.Adapter<RelatedVideoAdapter.VideoHolder> {

    /**
     * The adapter's own list: setDatas copies entries into it rather than keeping the caller's
     * list, so later changes to that list do not reach the adapter until setDatas is called again.
     */
    private List<VideoBean> mVideoList;

    private Context mContext;

    private final LayoutInflater mLayoutInflater;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Position of the highlighted row. It starts at 0, so the first row is highlighted before any
     * setSelectPosition call. It is not range-checked, so a value outside 0..size-1 leaves every
     * row unhighlighted.
     */
    private int mSelectPosition = 0;

    public RelatedVideoAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mVideoList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }

    private int dataReceive;

    private boolean isReady;

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, final int position) {
        dataReceive++;
        // The same index drives both the highlight check and the list lookup below, so the
        // highlight and the shown data always refer to the same entry.
        final int position1 = holder.getLayoutPosition();
        // A fresh RoundingParams per bind, with a border of width 9 in both branches, so only the
        // color differs. The transparent border for unselected rows also clears the highlight from
        // a recycled row that was selected before.
        RoundingParams roundingParams = new RoundingParams();
        if (mSelectPosition == position1) {
            roundingParams.setBorder(ContextCompat.getColor(mContext, R.color.color_guide_dot_select), 9);
            holder.mIvCover.getHierarchy().setRoundingParams(roundingParams);
            holder.mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_guide_dot_select));
        } else {
            roundingParams.setBorder(ContextCompat.getColor(mContext, R.color.transparent), 9);
            holder.mIvCover.getHierarchy().setRoundingParams(roundingParams);
            holder.mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
        }
        final VideoBean videoBean = mVideoList.get(position1);
        // Only the first cover image is used. coverImg must not be null, and an empty list clears
        // the image the recycled row last showed.
        if (!videoBean.coverImg.isEmpty()) {
            holder.mIvCover.setImageURI(videoBean.coverImg.get(0).imgDefault);
        } else {
            holder.mIvCover.setImageURI((String) null);
        }
        holder.mTvTitle.setText(videoBean.title);

        // The listener is read when a row is bound, so a listener set after binding only takes
        // effect once rows are bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The position is read again at click time so it reflects where the row sits
                    // now, while videoBean is the entry captured at bind time.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position, videoBean);
                    // The click is reported to the Sensors Data autotrack helper after the
                    // listener has run.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's params resolve against it.
        View view = mLayoutInflater.inflate(R.layout.item_news_related_video, viewGroup, false);
        return new VideoHolder(view);
    }

    /**
     * Clears first, then copies; a null argument throws from addAll after the old rows are already
     * gone. The selected position is kept, not reset.
     */
    public void setDatas(List<VideoBean> videoBeanList) {
        mVideoList.clear();
        mVideoList.addAll(videoBeanList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Redraws the whole list rather than only the old and new highlighted rows.
     */
    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, VideoBean videoBean);
    }

    /**
     * Looks up the cover and title views once per created row, so binding does no view searches.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView mIvCover;
        TextView mTvTitle;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            mIvCover = itemView.findViewById(R.id.iv_cover);
            mTvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
