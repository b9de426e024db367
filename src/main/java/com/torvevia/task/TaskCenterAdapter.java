/*
 * Binds TaskChildBean rows into item_task views and turns each row's button into an action chosen
 * by taskStatus. Status 1 starts the task: through performTaskAction, or, when inTaskCenter is
 * false and a listener is set, through OnExecuteButtonClickListener. Status 2 claims the reward,
 * either in a TasksAwardDialog when daily is set or by posting a TaskGetRewardEvent that
 * TaskCenterActivity turns into a getEgg request. Status 3 is shown grayed out and is not
 * clickable. The owner sets daily, inTaskCenter and the listener, then fills the rows through
 * setDatas.
 */
package com.torvevia.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hjq.permissions.XXPermissions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.util.ToastUtils;

public class TaskCenterAdapter extends RecyclerView.Adapter<TaskCenterAdapter.TaskCenterViewHolder> {

    /**
     * Owned list whose contents setDatas replaces; getItemCount reads its size.
     */
    public List<TaskChildBean> taskList;
    /**
     * Copied into each TaskGetRewardEvent; TaskCenterActivity ignores events where it is false.
     */
    public boolean needShow;
    /**
     * When true, status-2 clicks open a TasksAwardDialog; otherwise they post a
     * TaskGetRewardEvent.
     */
    public boolean daily;
    /**
     * Starts true. When false and a listener is set, status-1 clicks go to the listener instead of
     * performTaskAction.
     */
    public boolean inTaskCenter;
    public final Context context;

    public void setDaily(boolean daily) {
        this.daily = daily;
    }

    /**
     * Setter for inTaskCenter.
     */
    public void isInTaskCenter(boolean inTaskCenter) {
        this.inTaskCenter = inTaskCenter;
    }

    public final LayoutInflater layoutInflater;
    public ToastUtils toastUtils;


    /**
     * show must be non-null, because it is unboxed into needShow.
     */
    public TaskCenterAdapter(Context context, Boolean show) {
        inTaskCenter = true;
        this.context = context;
        this.needShow = show;
        toastUtils = ToastUtils.getInstance();
        layoutInflater = LayoutInflater.from(context);
        taskList = new ArrayList<>();
    }

    @Override
    public TaskCenterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_task, viewGroup, false);
        return new TaskCenterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TaskCenterViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // The row is read from the holder's layout position rather than the position argument.
        int i = viewHolder.getLayoutPosition();
        final TaskChildBean task = taskList.get(i);
        Glide.with(context).load(Uri.parse(task.taskPic)).into(viewHolder.icon);
        viewHolder.executeButton.setText(task.taskButton);
        // For example, title "Share", 2 done of 5 shows "Share(2/5)".
        viewHolder.nameView.setText(task.taskTitle + "(" + task.taskComplete + "/" + task.taskTotal + ")");
        viewHolder.rewardView.setText(task.taskAward);
        viewHolder.infoView.setText(task.taskDesc);
        // Status 3 is gray and not clickable, status 2 is filled pink, and every other status gets
        // the outlined style.
        if (task.taskStatus == 3) {
            viewHolder.executeButton.setBackground(context.getResources().getDrawable(R.drawable.bg_gray));
            viewHolder.executeButton.setTextColor(context.getResources().getColor(R.color.color_text_gray_06));
            viewHolder.executeButton.setClickable(false);
        } else if (task.taskStatus == 2) {
            viewHolder.executeButton.setBackground(context.getResources().getDrawable(R.drawable.pink_round_corner_bg));
            viewHolder.executeButton.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.executeButton.setClickable(true);
        } else {
            viewHolder.executeButton.setBackground(context.getResources().getDrawable(R.drawable.btn_task_bg));
            viewHolder.executeButton.setTextColor(context.getResources().getColor(R.color.color_pink));
            viewHolder.executeButton.setClickable(true);
        }

        viewHolder.executeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Every click sends an analytics event named by task.buttonClick, whatever the
                // status.
                MobclickAgent.onEvent(context, task.buttonClick);
                if (task.taskStatus == 1 ) {
                    if (!inTaskCenter && listener != null) {
                        // A second event labelled with taskRecharge is sent only when that field
                        // is non-empty.
                        if (!TextUtils.isEmpty(task.taskRecharge)) {
                            MobclickAgent.onEvent(context, task.buttonClick, task.taskRecharge);
                        }
                        listener.onClick(task);
                    } else {
                        performTaskAction(task.taskType);
                    }
                } else if (task.taskStatus == 2) {
                    // With daily set, the claim happens in a dialog. Otherwise a
                    // TaskGetRewardEvent carrying taskGainParam and needShow is posted, and the
                    // activity handles it.
                    if (daily) {
                        TasksAwardDialog dialog = new TasksAwardDialog(context);
                        // Task type 10 opens the dialog with its info part hidden.
                        if (task.taskType == 10) {
                            dialog.hideInfo();
                        }
                        dialog.setShowBind(true);
                        dialog.setTaskTitle(task.taskTitle);
                        dialog.setTaskParams(task.taskGainParam);
                        dialog.setListener(new TasksAwardDialog.OnAwardGainedListener() {
                            @Override
                            public void onAwardGained() {
                                // Marks the row done locally, without reloading.
                                // notifyDataSetChanged rebinds every row, so this button turns
                                // gray and stops being clickable.
                                task.taskStatus = 3;
                                notifyDataSetChanged();
                            }
                        });
                        dialog.show();
                    } else {
                        //领取奖励
                        EventBus.getDefault().post(new TaskGetRewardEvent(task.taskGainParam, needShow));
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // setOnClickListener makes the button clickable again, so status 3 is applied after it.
        viewHolder.executeButton.setClickable(task.taskStatus != 3);


    }

    public OnExecuteButtonClickListener listener;

    /**
     * Routes a task type to its target. Types 0 and 2 open the pay center with arguments 0 and 1.
     * Types 3 to 6 post a TaskJumpEvent with the same number. Type 7 opens user info, type 9 opens
     * the scanner, and type 10 posts TaskJumpEvent(7). Unknown types show an update-app toast.
     */
    public final void performTaskAction(int jumpType) {
        switch (jumpType) {
            case 0:
                ARouterNavigationManager.Companion.getInstance().goToPayCenter("任务中心", 0);
                break;
            case 1:
            // Types 1 and 8 do nothing.
            case 8:
                break;
            case 2:
                ARouterNavigationManager.Companion.getInstance().goToPayCenter("任务中心", 1);
                break;
            case 3:
                // TaskCenterActivity turns these events into MainActivityJumpEvent and finishes.
                EventBus.getDefault().post(new TaskJumpEvent(3));
                break;
            case 4:
                EventBus.getDefault().post(new TaskJumpEvent(4));
                break;
            case 5:
                EventBus.getDefault().post(new TaskJumpEvent(5));
                break;
            case 6:
                EventBus.getDefault().post(new TaskJumpEvent(6));
                break;
            case 7:
                ARouterNavigationManager.Companion.getInstance().gotoUserInfo();
                break;
            case 9:
                // Only checks the camera permission; when it is missing, a toast is shown and no
                // request is made.
                if (!XXPermissions.isGranted(context, "android.permission.CAMERA")) {
                    toastUtils.toast(context.getString(R.string.open_camera_permissions));
                } else {
                    ARouterNavigationManager.Companion.getInstance().gotoScan();
                }
                break;
            case 10:
                // Task type 10 maps to jump event 7, while task type 7 itself opens user info.
                EventBus.getDefault().post(new TaskJumpEvent(7));
                break;
            default:
                toastUtils.toast(context.getString(R.string.update_app_task));
        }

    }

    /**
     * Lets an owner outside the task center take over status-1 clicks.
     */
    public interface OnExecuteButtonClickListener {

        void onClick(TaskChildBean task);
    }


    public void setOnExecuteButtonClickListener(OnExecuteButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }

    /**
     * The list is cleared and then filled with the given elements, so later changes to the
     * caller's list do not affect the adapter. A full refresh follows.
     */
    public void setDatas(List<TaskChildBean> taskChildBeanList) {
        taskList.clear();
        taskList.addAll(taskChildBeanList);
        notifyDataSetChanged();
    }

    /**
     * Looks up each row's views once, when the holder is created, so onBindViewHolder does no view
     * lookups.
     */
    public static class TaskCenterViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameView;
        public TextView infoView;
        public TextView rewardView;
        public TextView executeButton;

        public TaskCenterViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_task_icon);
            nameView = itemView.findViewById(R.id.tv_task_name);
            infoView = itemView.findViewById(R.id.tv_task_info);
            rewardView = itemView.findViewById(R.id.tv_task_reward);
            executeButton = itemView.findViewById(R.id.tv_execute);
        }
    }

}
