/*
 * Tells DiffUtil how an old and a new list of home items differ, with special handling only for
 * competition items. Null lists count as empty. Two competition items are the same item when their
 * data objects are equal, and every matched competition pair is reported as changed so its row is
 * rebound. Any other pair at valid positions counts as the same, unchanged item.
 */
package com.tencent.tv.qie.home.reco.callback;

import androidx.recyclerview.widget.DiffUtil;

import com.tencent.tv.qie.home.reco.entry.HomeRecoEntry;
import com.tencent.tv.qie.mainpage.MainBaseItem;

import java.util.List;

import timber.log.Timber;

public class CompetitionDiffCallBack extends DiffUtil.Callback {
    private List<MainBaseItem> mOldData;
    private List<MainBaseItem> mNewData;

    public CompetitionDiffCallBack(List<MainBaseItem> oldData, List<MainBaseItem> newData) {
        mOldData = oldData;
        mNewData = newData;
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
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Out-of-range positions return false; a competition item paired with a non-competition
        // item falls to the else branch and counts as the same.
        if (oldItemPosition < mOldData.size() && newItemPosition < mNewData.size()) {
            int oldItemType = mOldData.get(oldItemPosition).getItemType();           //旧数据item的type
            int newItemType = mNewData.get(newItemPosition).getItemType();

            if (oldItemType == HomeRecoEntry.Companion.getRECO_COMPETITION() && newItemType == HomeRecoEntry.Companion.getRECO_COMPETITION()) {
                return mOldData.get(oldItemPosition).data != null && mNewData.get(newItemPosition).data != null && mOldData.get(oldItemPosition).data.equals(mNewData.get(newItemPosition).data);
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        int oldItemType = mOldData.get(oldItemPosition).getItemType();           //旧数据item的type
        int newItemType = mNewData.get(newItemPosition).getItemType();

        // DiffUtil calls this only for pairs that areItemsTheSame accepted, so competition data
        // here is non-null; returning false makes it dispatch a change, so equal old and new
        // competition data still rebind.
        if (oldItemType == HomeRecoEntry.Companion.getRECO_COMPETITION() && newItemType == HomeRecoEntry.Companion.getRECO_COMPETITION()) {
            Timber.d("assertContentSame---->  %s   %s",mOldData.get(oldItemPosition).data.hashCode(),mNewData.get(newItemPosition).data.hashCode());
            return false;
        } else {
            return true;
        }
    }
}
