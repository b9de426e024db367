/*
 * Binds a sectioned category list to views, where each MatchAllSection is either an ordinary
 * header, a more header, or a child row that holds a ChildBean. The base section adapter calls
 * convertHead for header items and convert for child items. Both methods read the whole list
 * through getData and the holder's adapter position, so a row's style depends on its neighbours.
 * Every style is set on both branches because holders are recycled between rows.
 */
package com.tencent.tv.qie.match.allmath;

import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.match.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MatchAllItemAdapter extends BaseSectionQuickAdapter<MatchAllSection, BaseViewHolder> {
    /**
     * layoutResId and sectionHeadResId are passed straight to the section adapter as the child
     * layout id and the header layout id, in that order.
     */
    public MatchAllItemAdapter(int layoutResId, int sectionHeadResId, @NotNull List<MatchAllSection> list) {
        super(layoutResId, sectionHeadResId, list);
    }

    /**
     * Fills a child row with the name, the "today N live" subtitle and the icon; a null item or a
     * null ChildBean leaves the name and the icon null.
     */
    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable MatchAllSection item) {
        MatchAllListBean.ChildBean mChild = item != null ? item.t : null;
        // Only when the name equals this fixed name, it is logged at error level under the tag
        // all_match; binding is not affected.
        if (TextUtils.equals(mChild != null ? mChild.getName() : null,"中国排球超级联赛")){
            Log.e("all_match", String.valueOf(mChild != null ? mChild.getName() : null));

        }
        // The subtitle is hidden only when a child exists and its count is 0; for a null child it
        // stays visible.
        helper
                .setText(R.id.tv_all_math_name, mChild != null ? mChild.getName() : null)
                .setText(R.id.tv_all_math_sub, "今日" + (mChild != null ? mChild.getCount() : null) + "场直播")
                .setVisible(R.id.tv_all_math_sub, !(mChild != null && mChild.getCount() == 0));
        SimpleDraweeView sdIcon = helper.getView(R.id.iv_all_math_icon);
        sdIcon.setImageURI(mChild != null ? mChild.getIcon() : null);
        // Middle-row defaults: no divider and a white background, reset here so a recycled holder
        // drops any last-row style.
        helper.setGone(R.id.view_divider, true);
        helper.itemView.setBackgroundColor(0xffffffff);

        int position = helper.getAdapterPosition();
        // A child closes its group when the next item is an ordinary header or when it is the last
        // item. Example: in [header A, a1, a2, header B, b1], a2 at position 2 sees header B at 3
        // and gets lv1, and b1 at 4 is last (4 + 1 == 5). A following more row does not close the
        // group.
        if ((position + 1 < getData().size() && getData().get(position + 1).isHeader && !getData().get(position + 1).isMore())
                || position + 1 == getData().size()) {
            helper.itemView.setBackgroundResource(R.drawable.shape_math_lv1);
            helper.setGone(R.id.view_divider, false);
        }
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        // The cast only works while the item's layout params are RecyclerView.LayoutParams.
        ViewGroup.MarginLayoutParams marginableParams = (RecyclerView.LayoutParams) layoutParams;
        // Only the final item gets a 24dp bottom margin, converted to pixels with the screen
        // density; every other row is reset to 0.
        if (position == getData().size() - 1) {
            marginableParams.bottomMargin = (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, mContext.getResources().getDisplayMetrics());
        } else {
            marginableParams.bottomMargin = 0;
        }
        helper.itemView.setLayoutParams(marginableParams);

    }

    /**
     * isMore chooses the header form: an ordinary header shows its title with a 12dp top margin
     * and the lv0 background, and a more row hides the title and shows ll_more with no top margin
     * and the lv1 background.
     */
    @Override
    public void convertHead(@NotNull BaseViewHolder holder, @NotNull MatchAllSection item) {
        holder.setText(R.id.tv_header, item.header);
        TextView tvHeader = holder.getView(R.id.tv_header);
        LinearLayout llMore = holder.getView(R.id.ll_more);
        if (item.isMore()) {
            // is more
            tvHeader.setVisibility(View.GONE);
            llMore.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            ViewGroup.MarginLayoutParams marginableParams = (RecyclerView.LayoutParams) layoutParams;
            marginableParams.topMargin = 0;
            holder.itemView.setLayoutParams(marginableParams);
            holder.itemView.setBackgroundResource(R.drawable.shape_math_lv1);
        } else {
            llMore.setVisibility(View.GONE);
            tvHeader.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            ViewGroup.MarginLayoutParams marginableParams = (RecyclerView.LayoutParams) layoutParams;
            marginableParams.topMargin = (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics());
            holder.itemView.setLayoutParams(marginableParams);
            holder.itemView.setBackgroundResource(R.drawable.shape_math_lv0);
        }
        // The divider shows on a more row and is gone on an ordinary header.
        holder.setGone(R.id.view_divider, !item.isMore());

        // Taps on ll_more reach the adapter's child click listener.
        holder.addOnClickListener(R.id.ll_more);
        int position = holder.getAdapterPosition();
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginableParams = (RecyclerView.LayoutParams) layoutParams;
        if (position == getData().size() - 1) {
            marginableParams.bottomMargin = (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, mContext.getResources().getDisplayMetrics());
        } else {
            marginableParams.bottomMargin = 0;
        }
        holder.itemView.setLayoutParams(marginableParams);

    }
}
