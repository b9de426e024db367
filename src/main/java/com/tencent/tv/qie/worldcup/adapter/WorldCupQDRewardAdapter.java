/*
 * Binds a seven-day sign-in reward grid made of day cards of type 1 and a seventh-day card of type
 * 2, each with its own layout. When attached, it installs a span lookup on the RecyclerView's
 * GridLayoutManager so that day cards take one span and the seventh-day card takes two.
 * setSignDate stores the current sign-in index and rebinds every row. convert then picks each day
 * card's image by comparing its layout position with that index, and leaves the seventh-day card
 * as its layout inflates it.
 */
package com.tencent.tv.qie.worldcup.adapter;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.R;

import tv.douyu.control.adapter.home.reco.BaseMultiItem;

public class WorldCupQDRewardAdapter extends BaseMultiItemQuickAdapter<BaseMultiItem, BaseViewHolder> {
    public static final int TYPE_FIRST_TO_SIXTH_DAY = 1;
    /**
     * Index of the current sign-in day, compared against layout positions 0 to 5. It stays 0 until
     * setSignDate is called, so the first card starts out shown as selected.
     */
    private int mSignDate;
    public static final int TYPE_SEVENTH_DAY = 2;

    public WorldCupQDRewardAdapter(Context context) {
        // No data is passed here, so items must be supplied later. Each item's getItemType must
        // return one of the two types registered below.
        super(null);
        addItemType(TYPE_FIRST_TO_SIXTH_DAY, R.layout.item_wc_qd_first_to_sixth);
        addItemType(TYPE_SEVENTH_DAY, R.layout.item_wc_qd_seventh);
    }

    public void setSignDate(int signDate) {
        mSignDate = signDate;
        // A full refresh is needed because one change to the index can alter the image of several
        // cards; moving from 1 to 2, for example, changes both card 1 and card 2.
        notifyDataSetChanged();
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView must already use a GridLayoutManager when this adapter is attached. Any
        // other manager fails the cast, and having no manager leaves manager null.
        final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = getItemViewType(position);
                switch (type) {
                    case TYPE_FIRST_TO_SIXTH_DAY:
                        return 1;
                    case TYPE_SEVENTH_DAY:
                        return 2;
                    // Any view type other than the two registered ones takes 4 spans.
                    default:
                        return 4;
                }
            }
        });
    }


    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItem item) {
        // Only day cards have content that changes, so seventh-day items are skipped here.
        switch (item.getItemType()) {
            case TYPE_FIRST_TO_SIXTH_DAY:
                updateFirstToSixthDayUi(item,helper, mSignDate);
                break;
        }
    }

    /**
     * The image depends on the layout position, not on the item, so the first six rows must be the
     * day cards in order. For each position p, p equal to the index shows the selected image, p
     * below it shows the received image, and p above it shows the plain one. With an index of 2,
     * cards 0 and 1 show received, card 2 shows selected, and cards 3 to 5 show plain.
     */
    private void updateFirstToSixthDayUi(BaseMultiItem item, BaseViewHolder helper, int mSignDate) {
        switch (helper.getLayoutPosition()){
            case 0:
                if (mSignDate == 0){
                    ((ImageView)helper.getView(R.id.iv_card)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_wc_qd_first_day_selected));
                }else if (mSignDate > 0){
                    ((ImageView)helper.getView(R.id.iv_card)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_wc_qd_first_day_have_received));
                }else {
                    ((ImageView)helper.getView(R.id.iv_card)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_wc_qd_first_day));
                }
                break;
            case 1:
                if (mSignDate == 1){
                    ((ImageView)helper.getView(R.id.iv_card)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_wc_qd_second_day_selected));
                }else if (mSignDate > 1){
                    ((ImageView)helper.getView(R.id.iv_card)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_wc_qd_second_day_have_received));
                }else {
                    ((ImageView)helper.getView(R.id.iv_card)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_wc_qd_second_day));
                }
                break;
            case 2:
                if (mSignDate == 2){
                    ((ImageView)helper.getView(R.id.iv_card)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_wc_qd_thired_day_selected));
                }else if (mSignDate > 2){
                    ((ImageView)helper.getView(R.id.iv_card)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_wc_qd_thired_day_have_received));
                }else {
                    ((ImageView)helper.getView(R.id.iv_card)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_wc_qd_thired_day));
                }
                break;
            case 3:
                if (mSignDate == 3){
                    ((ImageView)helper.getView(R.id.iv_card)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_wc_qd_fourth_day_selected));
                }else if (mSignDate > 3){
                    ((ImageView)helper.getView(R.id.iv_card)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_wc_qd_fourth_day_have_received));
                }else {
                    ((ImageView)helper.getView(R.id.iv_card)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_wc_qd_fourth_day));
                }
                break;
            case 4:
                if (mSignDate == 4){
                    ((ImageView)helper.getView(R.id.iv_card)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_wc_qd_fifth_day_selected));
                }else if (mSignDate > 4){
                    ((ImageView)helper.getView(R.id.iv_card)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_wc_qd_fifth_day_have_received));
                }else {
                    ((ImageView)helper.getView(R.id.iv_card)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_wc_qd_fifth_day));
                }
                break;
            case 5:
                if (mSignDate == 5){
                    ((ImageView)helper.getView(R.id.iv_card)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_wc_qd_sixth_day_selected));
                }else if (mSignDate > 5){
                    ((ImageView)helper.getView(R.id.iv_card)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_wc_qd_sixth_day_have_received));
                }else {
                    ((ImageView)helper.getView(R.id.iv_card)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_wc_qd_sixth_day));
                }
                break;
        }
    }
}
