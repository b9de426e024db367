/*
 * Binds one ExpertBean per row of the subscribe-all list: a rank badge, the expert info view, a
 * description and a subscribe button. Rows at adapter positions 0 to 2 show medal images, and
 * every other row shows its 1-based rank as text. The button's selected state shows whether the
 * expert is followed. Clicks are forwarded to an optional listener with that state and the row
 * position, and each click is also reported to the analytics click tracker.
 */
package com.torvevia.leguess.subscribe.all;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvevia.leguess.bean.ExpertBean;
import com.torvevia.leguess.bean.GuessExpertBean;
import com.torvevia.leguess.view.GuessExpertInfoView;
import com.torvevia.tv.leguess.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GuessSubscribeAllExpertAdapter extends BaseQuickAdapter<ExpertBean, BaseViewHolder> {

    /**
     * Receives (button currently selected, meaning subscribed; adapter position at click time).
     * While null, clicks are only tracked.
     */
    @Nullable
    public Function2<? super Boolean, ? super Integer, Unit> subscribeListener;

    public GuessSubscribeAllExpertAdapter() {
        super(R.layout.item_sub_all_expert);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable ExpertBean item) {
        // With a null holder the row is left unbound.
        if ((helper) != null) {
            ImageView expertAward = helper.getView(R.id.expert_award);
            TextView expertRank = helper.getView(R.id.expert_rank);
            // Positions 0, 1 and 2 show gold, silver and bronze images and hide the rank text. Any
            // other position shows position + 1, so position 3 shows "4". Both views are set in
            // every branch, so recycled rows never keep a stale badge.
            switch (helper.getAdapterPosition()) {
                case 0:
                    expertAward.setVisibility(View.VISIBLE);
                    expertRank.setVisibility(View.GONE);
                    expertAward.setImageResource(R.drawable.icon_golden);
                    break;
                case 1:
                    expertAward.setVisibility(View.VISIBLE);
                    expertRank.setVisibility(View.GONE);
                    expertAward.setImageResource(R.drawable.icon_silver);
                    break;
                case 2:
                    expertAward.setVisibility(View.VISIBLE);
                    expertRank.setVisibility(View.GONE);
                    expertAward.setImageResource(R.drawable.icon_bronze);
                    break;
                default:
                    expertAward.setVisibility(View.GONE);
                    expertRank.setVisibility(View.VISIBLE);
                    expertRank.setText(String.valueOf(helper.getAdapterPosition() + 1));
                    break;
            }

            // Copies each field into a new GuessExpertBean for the info view; a null item yields a
            // bean whose fields are all null.
            GuessExpertBean sourceBean = new GuessExpertBean();
            sourceBean.setLable((item == null ? null : item.getLabel()));
            sourceBean.setNickname((item == null ? null : item.getNickname()));
            sourceBean.setUid((item == null ? null : item.getUid()));
            sourceBean.setTag_win((item == null ? null : item.getTag_win()));
            sourceBean.setTag_history((item == null ? null : item.getTag_history()));
            sourceBean.setUrl((item == null ? null : item.getUrl()));
            sourceBean.setSource((item == null ? null : item.getSource()));
            sourceBean.setPercent((item == null ? null : item.getPercent()));

            GuessExpertInfoView injectBody = helper.getView(R.id.view_expert);
            injectBody.setData(sourceBean);
            helper.setText(R.id.expert_introduce, (item == null ? null : item.getDesc()));

            TextView subBtn = helper.getView(R.id.sub_btn);
            // Only an is_follow value of exactly "0" shows the unsubscribed state. A null item or
            // any other value shows the button selected as subscribed.
            if (item != null && "0".equals(item.getIs_follow())) {
                subBtn.setText("订阅");
                subBtn.setSelected(false);
            } else {
                subBtn.setSelected(true);
                subBtn.setText("已订阅");
            }
            // The listener and the position are read when the click happens, not at bind time. A
            // listener set after binding still fires, and the position reflects any moves since
            // the row was bound.
            subBtn.setOnClickListener(v ->{
                Function2 listener = GuessSubscribeAllExpertAdapter.this.subscribeListener;
                if (listener != null) {
                    listener.invoke(subBtn.isSelected(), helper.getAdapterPosition());
                }
                // Runs whether or not a listener is set, so every click is tracked.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public final void setOnSubscribeListener(@NotNull Function2<? super Boolean, ? super Integer, Unit> listener) {
        this.subscribeListener = listener;
    }
}
