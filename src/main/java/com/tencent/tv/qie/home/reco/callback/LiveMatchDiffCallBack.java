/*
 * Tells DiffUtil how two lists of home recommendation entries differ, given the live type the list
 * was refreshed for. Any old and new entry with equal item types count as the same item,
 * regardless of content. Content counts as changed only when at least one side is a live match or
 * live room entry and either side's live type equals the given live type.
 */
package com.tencent.tv.qie.home.reco.callback;

import androidx.recyclerview.widget.DiffUtil;

import com.tencent.tv.qie.home.reco.entry.HomeRecoEntry;

import java.util.List;

import timber.log.Timber;

import tv.douyu.model.bean.LiveBean;

public class LiveMatchDiffCallBack extends DiffUtil.Callback {
    private List<HomeRecoEntry> mOldData;
    private List<HomeRecoEntry> mNewData;

    private String mLiveType;

    public LiveMatchDiffCallBack(List<HomeRecoEntry> oldData, List<HomeRecoEntry> newData,String liveType) {
        mOldData = oldData;
        mNewData = newData;
        mLiveType=liveType;
    }

    @Override
    public int getOldListSize() {
        return mOldData != null ? mOldData.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return mNewData != null ? mNewData.size() : 0;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        int oldItemType = mOldData.get(oldItemPosition).getItemType(); //旧数据item的type
        int newItemType = mNewData.get(newItemPosition).getItemType();

        if (oldItemType != HomeRecoEntry.Companion.getRECO_LIVE_MATCH() && oldItemType != HomeRecoEntry.Companion.getRECO_LIVE_ROOM()
                && newItemType != HomeRecoEntry.Companion.getRECO_LIVE_MATCH() && newItemType != HomeRecoEntry.Companion.getRECO_LIVE_ROOM()) {
            return true;
        }

        // 至少一方是赛事或房间，按 liveType 判断
        if(mLiveType==null || (!mLiveType.equals(mOldData.get(oldItemPosition).getLiveType())) && !mLiveType.equals(mNewData.get(newItemPosition).getLiveType())){
            return  true;
        }else {
            return false;
        }
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        int oldItemType = mOldData.get(oldItemPosition).getItemType();           //旧数据item的type
        int newItemType = mNewData.get(newItemPosition).getItemType();

        // Only logs the types and names of entries whose old live type is today_hot; it has no
        // effect on the result.
        if (mOldData.get(oldItemPosition).data() instanceof LiveBean && mNewData.get(newItemPosition).data() instanceof LiveBean &&
                "today_hot".equals(mOldData.get(oldItemPosition).getLiveType())) {
            LiveBean oldData = (LiveBean) mOldData.get(oldItemPosition).data();
            LiveBean newData = (LiveBean) mNewData.get(newItemPosition).data();
            Timber.d("areItemsTheSame--->  %s %s  %s  %s",""+oldItemType,""+newItemType,oldData.getName(),newData.getName());
        }
        return oldItemType == newItemType;


    }
}
