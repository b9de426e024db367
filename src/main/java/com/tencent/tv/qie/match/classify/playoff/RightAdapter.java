/*
 * Renders the right pane as title rows alternating with bracket rows. Each bracket row is itself a
 * RecyclerView, driven by a RightExpandAdapter over the parents and children built in
 * PlayOffFragment. Title rows are reported as the pinned-header type, so the pinned-header
 * decoration can keep them on screen.
 */
package com.tencent.tv.qie.match.classify.playoff;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tencent.tv.qie.match.R;
import tv.douyu.sticker.PinnedHeaderNotifyer;

import logging.ErrorLogger;

import java.util.List;

import tv.douyu.base.util.MultiTypeItem;

public class RightAdapter extends BaseMultiItemQuickAdapter<MultiTypeItem, BaseViewHolder> implements PinnedHeaderNotifyer<MultiTypeItem> {
    public static final int TYPE_PARENT = 2;
    public static final int TYPE_TITLE = 1;

    public RightAdapter(List<MultiTypeItem> data) {
        super(data);
        addItemType(TYPE_PARENT, R.layout.item_right_parent);
        addItemType(TYPE_TITLE, R.layout.item_right_title);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiTypeItem item) {
        switch (item.getItemType()) {
            // Literal 2 equals TYPE_PARENT; this row's data must be a List<MultiItemEntity>, as
            // show supplies.
            case 2:
                RecyclerView recyclerView = (RecyclerView) helper.itemView;
                // The nested adapter, with the alpha-in load animation, is created once per
                // recycled row view; later binds only swap its data.
                if (recyclerView.getAdapter() == null) {
                    RightExpandAdapter adapter = new RightExpandAdapter((List<MultiItemEntity>) item.data());
                    adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                    recyclerView.setAdapter(adapter);
                } else {
                    ((RightExpandAdapter) recyclerView.getAdapter()).setNewData((List<MultiItemEntity>) item.data());
                }
                if (recyclerView.getLayoutManager() == null)
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                break;
            case 1:
                // Concatenating with "" turns any data into text, so null shows as "null".
                helper.setText(R.id.mTitle, item.data() + "");
                break;
            default:
                ErrorLogger.log("");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public MultiTypeItem getPinnedHeaderInfo(int position) {
        // Returns the row at position whatever its type; isPinnedHeaderType decides whether it
        // pins.
        return getData().get(position);
    }

    @Override
    public boolean isPinnedHeaderType(int itemType) {
        return itemType == TYPE_TITLE;
    }
}
