/*
 * Binds each starting-lineup group to one list row: the row label shows the group's position, and
 * two nested vertical lists show the left and right players. Each nested list gets its
 * LinearLayoutManager and FirstPublishItemAdapter only on the first bind of that row view; later
 * binds of a recycled row reuse both and only swap in the new player lists.
 */
package com.tencent.tv.qie.match.detail.data.first_publish;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.match.R;

public class FirstPublishAdapter extends BaseQuickAdapter<ShowStartingGroup, BaseViewHolder> {

    public FirstPublishAdapter() {
        // Each row inflates item_first_publish, which holds the mType label and the mLeftList and
        // mRightList views.
        super(R.layout.item_first_publish);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShowStartingGroup item) {
        helper.setText(R.id.mType, item.getPosition());
        Context context = helper.itemView.getContext();

        RecyclerView mLeftList = helper.itemView.findViewById(R.id.mLeftList);
        if (mLeftList.getLayoutManager() == null) {
            mLeftList.setLayoutManager(new LinearLayoutManager(context));
        }
        if (mLeftList.getAdapter() == null) {
            // The cast below relies on this adapter being the only kind ever set on these lists.
            mLeftList.setAdapter(new FirstPublishItemAdapter(R.layout.item_first_publish_left_item));
        }
        ((FirstPublishItemAdapter) mLeftList.getAdapter()).setNewData(item.getLeft());

        RecyclerView mRightList = helper.itemView.findViewById(R.id.mRightList);
        if (mRightList.getLayoutManager() == null) {
            mRightList.setLayoutManager(new LinearLayoutManager(context));
        }
        if (mRightList.getAdapter() == null) {
            mRightList.setAdapter(new FirstPublishItemAdapter(R.layout.item_first_publish_right_item));
        }
        ((FirstPublishItemAdapter) mRightList.getAdapter()).setNewData(item.getRight());
    }
}
