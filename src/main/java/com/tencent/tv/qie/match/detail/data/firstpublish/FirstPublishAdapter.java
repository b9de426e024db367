/*
 * Binds one starting-lineup row per position group: the position label plus two nested vertical
 * lists, one for the left team's players and one for the right team's. Row views are recycled, so
 * each nested RecyclerView gets its layout manager and FirstPublishItemAdapter only on its first
 * bind. Later binds only replace the nested adapter's data.
 */
package com.tencent.tv.qie.match.detail.data.firstpublish;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.match.R;

/**
 * desc   : 首发adapter
 */
public class FirstPublishAdapter extends BaseQuickAdapter<ShowStartingGroup, BaseViewHolder> {
    public FirstPublishAdapter() {
        super(R.layout.item_first_publish);
    }


    @Override
    public void convert(BaseViewHolder helper, ShowStartingGroup item) {

        helper.setText(R.id.mType, item.getPosition());
        Context context = helper.itemView.getContext();
        RecyclerView mLeftList = (RecyclerView) helper.itemView.findViewById(R.id.mLeftList);
        // A recycled row already has these, and new ones would rebuild the nested list on every
        // bind.
        if (mLeftList.getLayoutManager() == null) {
            mLeftList.setLayoutManager(new LinearLayoutManager(context));
        }
        if (mLeftList.getAdapter() == null) {
            mLeftList.setAdapter(new FirstPublishItemAdapter(R.layout.item_first_publish_left_item));
        }

        ((FirstPublishItemAdapter) mLeftList.getAdapter()).setNewData(item.getLeft());

        RecyclerView mRightList = (RecyclerView) helper.itemView.findViewById(R.id.mRightList);
        if (mRightList.getLayoutManager() == null) {
            mRightList.setLayoutManager(new LinearLayoutManager(context));
        }
        if (mRightList.getAdapter() == null) {
            // Same item adapter class, with the right-column item layout.
            mRightList.setAdapter(new FirstPublishItemAdapter(R.layout.item_first_publish_right_item));
        }

        ((FirstPublishItemAdapter) mRightList.getAdapter()).setNewData(item.getRight());
    }
}
