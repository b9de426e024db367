/*
 * Renders one cell per day of a weekly task list: a weekday label from the item's day number, plus
 * a background, an optional tag icon and a status text chosen by the item's level. convert picks
 * the appearance with a switch on the level, and getWeekDay turns the day number into the label.
 */
package com.tencent.tv.qie.act2021;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.act2021.bean.ActTasksWeekListBean;

import org.jetbrains.annotations.Nullable;

/**
 * 周任务日期Adapter
 */
public final class ActTasksDateAdapter extends BaseQuickAdapter<ActTasksWeekListBean, BaseViewHolder> {

    public ActTasksDateAdapter() {
        super(R.layout.item_act_tasks_reach_info);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable ActTasksWeekListBean item) {
        if (helper == null) {
            return;
        }
        ImageView actTasksReachTag = helper.getView(R.id.act_tasks_reach_tag);
        TextView actTasksReachIndo = helper.getView(R.id.act_tasks_reach_info);
        // The views are fetched before this check, but with a null item nothing is changed, so a
        // recycled row keeps whatever it showed before.
        if (item == null) {
            return;
        }
        helper.setText(R.id.act_tasks_date, getWeekDay(item.getDay()));
        // Level -1 is handled as not reached, 0 as not started, and every other value goes to the
        // default branch and is shown as a star count.
        switch (item.getLevel()) {
            case -1:
                helper.setImageResource(R.id.act_tasks_reach_bg, R.drawable.item_act_tasks_week_bg);
                // Day 0 is today, so an unreached task for today still shows 进行中 with no tag;
                // other days show the unreached tag and the muted background.
                if (item.getDay() == 0) {
                    actTasksReachTag.setVisibility(View.GONE);
                    actTasksReachIndo.setText("进行中");
                    actTasksReachIndo.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_333333));
                } else {
                    actTasksReachTag.setVisibility(View.VISIBLE);
                    actTasksReachIndo.setText("未完成");
                    actTasksReachTag.setBackgroundResource(R.drawable.act_tasks_unreach);
                    actTasksReachIndo.setTextColor(ContextCompat.getColor(mContext, R.color.c70CAAA));
                    helper.setImageResource(R.id.act_tasks_reach_bg, R.drawable.item_act_tasks_week_un_bg);
                }
                break;
            case 0:
                helper.setImageResource(R.id.act_tasks_reach_bg, R.drawable.item_act_tasks_week_un_bg);
                actTasksReachTag.setVisibility(View.GONE);
                actTasksReachIndo.setText("未开始");
                actTasksReachIndo.setTextColor(ContextCompat.getColor(mContext, R.color.c70CAAA));
                break;
            default:
                helper.setImageResource(R.id.act_tasks_reach_bg, R.drawable.item_act_tasks_week_bg);
                actTasksReachTag.setVisibility(View.VISIBLE);
                actTasksReachTag.setBackgroundResource(R.drawable.act_tasks_reached);
                // The star count is capped at 3, so level 5 shows "3星" while level 2 shows "2星".
                actTasksReachIndo.setText((item.getLevel() > 3 ? 3 : item.getLevel()) + "星");
                actTasksReachIndo.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_333333));
                break;
        }
    }

    /**
     * Maps 0 to today and 1 through 7 to Monday through Sunday; any other value gives an empty
     * label.
     */
    private String getWeekDay(int day) {
        switch (day) {
            case 0:
                return "今日";
            case 1:
                return "周一";
            case 2:
                return "周二";
            case 3:
                return "周三";
            case 4:
                return "周四";
            case 5:
                return "周五";
            case 6:
                return "周六";
            case 7:
                return "周日";
            default:
                return "";
        }
    }
}
