/*
 * Binds each ActTasksItemBean to an item_act_tasks row, showing its title, award description, a
 * progress bar and a hint that becomes a completion label once the goal is reached.
 */
package com.tencent.tv.qie.act2021;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.act2021.bean.ActTasksItemBean;

import org.jetbrains.annotations.Nullable;

public final class ActTasksAdapter extends BaseQuickAdapter<ActTasksItemBean, BaseViewHolder> {

    public ActTasksAdapter() {
        super(R.layout.item_act_tasks);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable ActTasksItemBean item) {
        // A null holder or item leaves the row unbound instead of throwing.
        if (helper == null || item == null) {
            return;
        }
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.award, item.getAward_desc());
        ProgressBar barProgress = helper.getView(R.id.pb_tasksProgress);
        TextView progressAcc = helper.getView(R.id.accHint);
        final int goal = item.getGoal();
        final int achieveGoal = item.getAchieve_goal();
        // The bar's max is the goal itself, so a goal of 5 with 3 achieved fills three fifths of
        // the bar.
        barProgress.setMax(goal);
        barProgress.setProgress(achieveGoal);
        // Reaching or passing the goal counts as done, so a goal of 0 shows 已完成 whenever the
        // achieved count is 0 or more; otherwise the hint reads e.g. "3/5".
        if (goal <= achieveGoal) {
            progressAcc.setTextColor(ContextCompat.getColor(mContext, R.color.hint_black));
            progressAcc.setText("已完成");
        } else {
            progressAcc.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_333333));
            progressAcc.setText(achieveGoal + "/" + goal);
        }
    }
}
