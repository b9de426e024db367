/*
 * Renders a horizontal-style row of category labels and keeps one of them highlighted. The
 * selected position lives in mSelectCategoryPos. A tap or setCurrentPos changes it and calls
 * notifyDataSetChanged, so every row is rebound and convert repaints the highlight. convert
 * compares each holder's adapter position with the stored one and paints either a yellow
 * background with black text or the configurable indicator color with gray text. Taps are also
 * reported to an optional OnCategorySelectListener.
 */
package com.tencent.tv.qie.home.live.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.home.live.bean.GameTypeBean;
import com.tencent.tv.qie.util.KotlinExtendFuncKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.base.util.ShapeUtils;

public final class LiveCategoryAdapter extends BaseQuickAdapter<GameTypeBean, BaseViewHolder> {
    /**
     * This is the background for unselected labels. It starts as white and is changed through
     * setIndicatorBgColor.
     */
    private int indicatorBgColor = Color.WHITE;
    /**
     * The default of 0 means the first row is highlighted before any tap or setCurrentPos call.
     */
    private int mSelectCategoryPos;

    /**
     * This is the callback for user taps only. It receives the tapped adapter position and the
     * item's tagId.
     */
    public interface OnCategorySelectListener {
        void onSelect(int position, @NotNull String tagId);
    }

    @Nullable
    private OnCategorySelectListener mOnCategorySelectListener;

    public final void setOnCategorySelectListener(@NotNull OnCategorySelectListener listener) {
        mOnCategorySelectListener = listener;
    }

    public LiveCategoryAdapter() {
        super(R.layout.item_live_category);
    }

    /**
     * Every visible row is rebound so that unselected labels pick up the new color at once.
     */
    public final void setIndicatorBgColor(int color) {
        indicatorBgColor = color;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@Nullable BaseViewHolder holder, @Nullable final GameTypeBean item) {
        TextView textView = null;
        if (holder != null) {
            textView = holder.getView(R.id.tv_category);
        }
        if (textView != null) {
            textView.setText(item != null ? item.tagName : null);
        }
        // The highlight depends on holder.getAdapterPosition() rather than on the item, so it
        // follows positions. If that call returns RecyclerView.NO_POSITION (-1), no row matches.
        if (holder != null && mSelectCategoryPos == holder.getAdapterPosition()) {
            GradientDrawable gd =
                    ShapeUtils.getRoundRectDrawable(
                            KotlinExtendFuncKt.getDp(15), Color.parseColor("#ffe125"), true, 0);
            if (textView != null) {
                textView.setBackground(gd);
            }
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
            }
        } else {
            GradientDrawable gd =
                    ShapeUtils.getRoundRectDrawable(KotlinExtendFuncKt.getDp(15), indicatorBgColor, true, 0);
            if (textView != null) {
                textView.setBackground(gd);
            }
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_02));
            }
        }
        if (holder != null) {
            View itemView = holder.itemView;
            if (itemView != null) {
                itemView.setOnClickListener(
                        (v) -> {
                            // The selection is stored before the listener runs. setCurrentPos then
                            // rebinds all rows, moving the highlight from the old label to the
                            // tapped one.
                            mSelectCategoryPos = holder.getAdapterPosition();
                            if (mOnCategorySelectListener != null) {
                                mOnCategorySelectListener.onSelect(
                                        holder.getAdapterPosition(), item != null ? item.tagId : null);
                            }
                            setCurrentPos(mSelectCategoryPos);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
            }
        }
    }

    /**
     * Selects a position from code without invoking the listener. Any int is accepted; a position
     * beyond the list leaves no row highlighted.
     */
    public final void setCurrentPos(int pos) {
        mSelectCategoryPos = pos;
        notifyDataSetChanged();
    }
}
