/*
 * Shows recommended videos in a RecyclerView, with each row reusing the live_reco item layout, and
 * opens the on-demand player when a row is tapped. setData replaces the backing list and triggers
 * a full rebind. onBindViewHolder reads the entry for the row and wires its click, which navigates
 * first, then closes the host Activity, then reports the click to the analytics helper.
 */
package com.tencent.tv.qie.room.normal.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.mainpage.NewVideoRecoBean;
import com.tencent.tv.qie.util.ARouterNavigationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.douyu.live.LiveRecoItemView;

public class RoomRecoVideoAdapter extends RecyclerView.Adapter<RoomRecoVideoAdapter.ViewItemHolder> {
    private Context                 mContext;
    private LayoutInflater          mLayoutInflater;
    private Map<String, String>     mUmengMap;
    private List<NewVideoRecoBean> mVideoBeanList;

    /**
     * The context must be an Activity, because the click handler casts it in order to finish it.
     */
    public RoomRecoVideoAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mVideoBeanList = new ArrayList();
        this.mUmengMap = new HashMap();
    }

    @Override
    public ViewItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewItemHolder(mLayoutInflater.inflate(R.layout.layout_index_live_reco, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewItemHolder holder, int position) {
        int adapterPosition = holder.getAdapterPosition();
        // Skips binding while the list is empty or while the holder's adapter position is unknown
        // (-1).
        if (mVideoBeanList.isEmpty() || adapterPosition == -1) {
            return;
        }
        int layoutPosition = holder.getLayoutPosition();
        // 防止数据拉取错误未处理
        final NewVideoRecoBean bean = mVideoBeanList.get(layoutPosition);
        // A null entry leaves the recycled row with whatever data and listener it was last bound
        // with.
        if (bean != null) {
            holder.setVideoData(bean);
            holder.itemView.setOnClickListener(v -> {
                ARouterNavigationManager.Companion.getInstance().gotoDemandPlayer(bean.videoId);
                ((Activity) mContext).finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mVideoBeanList.size();
    }

    public void setData(List<NewVideoRecoBean> beanList) {
        // Keeps the caller's list itself, so later changes to that list show up on the next
        // rebind.
        this.mVideoBeanList = beanList;
        notifyDataSetChanged();
    }

    public static class ViewItemHolder extends RecyclerView.ViewHolder {
        LiveRecoItemView mLiveRecoItemView;

        public ViewItemHolder(View view) {
            super(view);
            mLiveRecoItemView = (LiveRecoItemView) view.findViewById(R.id.live_reco);
        }

        public void setVideoData(NewVideoRecoBean videoData) {
            mLiveRecoItemView.setLiveData(videoData);
        }
    }
}
