/*
 * Lists the playoff groups on the left with single selection. Each row shows the group name, black
 * text on white when selected and gray text on a transparent background otherwise. A click clears
 * every item's flag and selects the clicked item. It then tells the Action callback and redraws
 * every row.
 */
package com.tencent.tv.qie.match.classify.playoff;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.match.R;

class LeftAdapter extends BaseQuickAdapter<PlayOffParentItem, BaseViewHolder> {

    public LeftAdapter(Action action) {
        super(R.layout.item_playoff_left);
        mAction = action;
    }

    /**
     * Set once in the constructor and called on every row click.
     */
    private Action mAction;

    @Override
    public void convert(BaseViewHolder helper, PlayOffParentItem item) {
        if (item.isSelect()){
            helper.setTextColor(R.id.mText, ContextCompat.getColor(mContext, R.color.color_black));
            helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
        }else {
            helper.itemView.setBackgroundResource(android.R.color.transparent);
            helper.setTextColor(R.id.mText,  ContextCompat.getColor(mContext, R.color.color_text_gray_01));
        }
        helper.setText(R.id.mText, item.playOffParent().getName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Clearing every flag before setting one keeps at most one item selected.
                for (PlayOffParentItem other : mData) {
                    other.setIsSelect(false);
                }
                item.setIsSelect(true);
                // The callback runs before the redraw and already sees the new selection flags.
                mAction.seePlayOff(item);
                // A full refresh is needed because the row that was selected before must also
                // change its colors.
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Lets the screen that owns this list react to the chosen PlayOffParentItem.
     */
    public interface Action {
        void seePlayOff(PlayOffParentItem parentItem);
    }
}
