/*
 * Shows a list of task rows in a RecyclerView and turns a press on each row's button into an
 * action chosen by the task's status and type. setDatas replaces the rows, and onBindViewHolder
 * fills each holder and installs a click listener. That listener runs executeTask, hands the task
 * to an OnExecuteButtonClickListener, opens a reward dialog or posts an EventBus event. The flags
 * inTaskCenter, daily and rewardFlag decide which of these paths a click takes, so they should be
 * set before rows are shown.
 */
package tv.douyu.user.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import tv.douyu.base.util.ToastUtils;
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity;
import com.tencent.tv.qie.usercenter.user.activity.UserInfoActivity;
import tv.douyu.user.bean.TaskChildBean;
import com.tencent.tv.qie.usercenter.scanner.ScannerActivity;
import tv.douyu.view.dialog.TasksAwardDialog;
import tv.douyu.view.eventbus.TaskGetRewardEvent;
import tv.douyu.view.eventbus.TaskJumpEvent;

/**
 * 任务管理适配器
 */
public class TaskCenterAdapter extends RecyclerView.Adapter<TaskCenterAdapter.TaskCenterViewHolder> {

    /**
     * 此变量表示是否在任务中心中
     */
    private boolean inTaskCenter = true;

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * The adapter's own list of rows; positions in it are the adapter positions used by
     * onBindViewHolder and getItemCount.
     */
    private List<TaskChildBean> tasks;
    /**
     * Passed unchanged into every TaskGetRewardEvent posted for a non-daily reward claim.
     */
    private boolean rewardFlag;
    private OnExecuteButtonClickListener onExecuteButtonClickListener;
    /**
     * When true, claiming a reward opens a TasksAwardDialog instead of posting an event.
     */
    private boolean daily;

    /**
     * The Boolean is unboxed on assignment, so a null rewardFlag throws a NullPointerException
     * here.
     */
    public TaskCenterAdapter(Context context, Boolean rewardFlag) {
        this.context = context;
        this.rewardFlag = rewardFlag;
        toastUtils = ToastUtils.getInstance();
        inflater = LayoutInflater.from(context);
        tasks = new ArrayList<>();
    }

    /**
     * Refills the adapter's own list instead of keeping the caller's, so later additions or
     * removals in the passed list do not reach the adapter. A null list throws from addAll after
     * the old rows are already cleared.
     */
    public void setDatas(List<TaskChildBean> list) {
        tasks.clear();
        tasks.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Only affects tasks with status 1. When this is false and a listener is set, their clicks go
     * to the listener instead of executeTask.
     */
    public void isInTaskCenter(boolean isInTaskCenter) {
        this.inTaskCenter = isInTaskCenter;
    }

    public void setOnExecuteButtonClickListener(OnExecuteButtonClickListener listener) {
        this.onExecuteButtonClickListener = listener;
    }

    @Override
    public TaskCenterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_task, parent, false);
        return new TaskCenterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final TaskCenterViewHolder holder, final int opsition) {
        // The row is looked up by the holder's layout position, not the position argument.
        final int indexOfPisition = holder.getLayoutPosition();
        final TaskChildBean task = tasks.get(indexOfPisition);
        Glide.with(context)
                .load(Uri.parse(task.taskPic))
                .into(holder.mIvTaskIcon);
        holder.mTvExecute.setText(task.taskButton);
        // The title carries the progress; for example, a title of Sign in with 2 of 5 done shows
        // Sign in(2/5).
        holder.mTvTaskName.setText(task.taskTitle + "(" + task.taskComplete + "/" + task.taskTotal + ")");
        holder.mTvTaskReward.setText(task.taskAward);
        holder.mTvTaskInfo.setText(task.taskDesc);


        // Status 3 gets the gray background and gray text, status 2 the pink rounded background
        // with white text, and any other value btn_task_bg with pink text. The same values pick
        // the click action below.
        if (task.taskStatus == 3) {
            holder.mTvExecute.setBackground(context.getResources().getDrawable(tv.douyu.base.R.drawable.bg_gray));
            holder.mTvExecute.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_text_gray_06));
            holder.mTvExecute.setClickable(false);

        } else if (task.taskStatus == 2) {
            holder.mTvExecute.setBackground(context.getResources().getDrawable(tv.douyu.base.R.drawable.pink_round_corner_bg));
            holder.mTvExecute.setTextColor(context.getResources().getColor(R.color.white));
            holder.mTvExecute.setClickable(true);

        } else {
            holder.mTvExecute.setBackground(context.getResources().getDrawable(R.drawable.btn_task_bg));
            holder.mTvExecute.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_pink));
            holder.mTvExecute.setClickable(true);
        }
        holder.mTvExecute.setOnClickListener(new View.OnClickListener() {
            /* AspectJ 切点信息，供点击埋点使用 */
            private final JoinPoint.StaticPart onClickStaticPart = createStaticPart();

            private JoinPoint.StaticPart createStaticPart() {
                // Describes this onClick for the click analytics aspect and is built once per
                // listener, so once per bind.
                Factory factory = new Factory("TaskCenterAdapter.java", getClass());
                return factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "tv.douyu.user.adapter.TaskCenterAdapter$1",
                                "android.view.View", "v", "", "void"), 110);
            }

            @Override
            public void onClick(View v) {
                try {
                    JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
                    try {
                        // Every press records this analytics event before any status branch runs,
                        // whatever the status.
                        MobclickAgent.onEvent(context, task.buttonClick);
                        if (task.taskStatus == 1) {
                            // Status 1 goes to the outside listener only outside the task center.
                            // With no listener set, it falls back to executeTask even when
                            // inTaskCenter is false.
                            if (!inTaskCenter && onExecuteButtonClickListener != null) {
                                if (!TextUtils.isEmpty(task.taskRecharge)) {
                                    // A second event carries taskRecharge as its label, but only
                                    // when the task has one.
                                    MobclickAgent.onEvent(context, task.buttonClick, task.taskRecharge);
                                }

                                onExecuteButtonClickListener.onClick(task);
                            } else {
                                executeTask(task.taskType);
                            }
                        } else if (task.taskStatus == 2) {

                            if (daily) {
                                /*日常任务领取弹窗*/
                                TasksAwardDialog tasksAwardDialog = new TasksAwardDialog(context);
                                // Type 10 tasks show the dialog without its info part.
                                if (task.taskType == 10) {
                                    tasksAwardDialog.hideInfo();
                                }
                                tasksAwardDialog.setShowBind(true);
                                tasksAwardDialog.setTaskTitle(task.taskTitle);
                                tasksAwardDialog.setTaskParams(task.taskGainParam);
                                tasksAwardDialog.setListener(new TasksAwardDialog.OnAwardGainedListener() {
                                    @Override
                                    public void onAwardGained() {
                                        // Marks the row claimed locally and redraws every row,
                                        // which greys and disables its button without reloading
                                        // data.
                                        task.taskStatus = 3;
                                        notifyDataSetChanged();
                                    }
                                });
                                tasksAwardDialog.show();
                            } else {
                                // Outside daily mode, the claim is left to whichever EventBus
                                // subscriber handles TaskGetRewardEvent.
                                EventBus.getDefault().post(new TaskGetRewardEvent(task.taskGainParam, rewardFlag));
                            }
                        }
                    } finally {
                        // Runs in finally so the click is reported even if the handler above
                        // throws.
                        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                    }
                } catch (Throwable throwable) {
                    // rethrow passes the original Throwable on unchanged, checked or not. Its
                    // RuntimeException return type only lets this line be written as a throw.
                    throw rethrow(throwable);
                }
            }

            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        // setOnClickListener makes the button clickable again, so status 3 is applied after it.
        holder.mTvExecute.setClickable(task.taskStatus != 3);

    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    public void setDaily(boolean daily) {
        this.daily = daily;
    }

    private ToastUtils toastUtils;

    /*执行任务*/
    private void executeTask(int type) {
        // Types 1 and 8 do nothing, and 0 and 2 open the pay center, with 2 adding intent_type 1.
        // Types 3 to 6 post a TaskJumpEvent with the same number, while 10 posts TaskJumpEvent(7).
        // Type 7 opens the user info screen, and any unknown type shows a toast.
        switch (type) {

            case 1:
            case 8:
                break;

            case 2: /*付费签到跳转付费签到*/
                PayCenterActivity.Companion.jump(null, new Intent()
                        .putExtra("intent_type", 1).putExtra("entranceSource", "任务中心")
                );
                break;

            case 0:    /*付费宝箱*/
                PayCenterActivity.Companion.jump(null, new Intent().putExtra("entranceSource", "任务中心"));
                break;

            case 3:  /*绑定Facebook*/
                EventBus.getDefault().post(new TaskJumpEvent(3));
                break;

            case 4:   /*绑定Twitter*/
                EventBus.getDefault().post(new TaskJumpEvent(4));
                break;

            case 5:  /*关注官微*/
                EventBus.getDefault().post(new TaskJumpEvent(5));
                break;
            case 6:   /*分享直播间*/
                EventBus.getDefault().post(new TaskJumpEvent(6));
                break;

            case 7:  /*绑定手机*/
                Intent intent = new Intent(context, UserInfoActivity.class);
                context.startActivity(intent);
                break;

            case 9:  /*主播间扫码*/
                // The scanner opens only when camera permission is already granted; otherwise a
                // toast is shown, and no permission request is made here.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent1 = new Intent(context, ScannerActivity.class);
                    context.startActivity(intent1);
                } else {
                    toastUtils.toast(context.getString(tv.douyu.base.R.string.open_camera_permissions));
                }


                break;

            case 10:  /*主播间-分享直播间*/
                EventBus.getDefault().post(new TaskJumpEvent(7));
                break;

            default:
                toastUtils.toast(context.getString(R.string.update_app_task));
                break;

        }
    }

    /**
     * Holds one row's views. ButterKnife.bind in the constructor fills the five annotated fields,
     * so they stay null until it returns.
     */
    public static class TaskCenterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_task_icon)
        ImageView mIvTaskIcon;
        @BindView(R.id.tv_task_name)
        TextView mTvTaskName;
        @BindView(R.id.tv_task_info)
        TextView mTvTaskInfo;
        @BindView(R.id.tv_task_reward)
        TextView mTvTaskReward;
        @BindView(R.id.tv_execute)
        TextView mTvExecute;

        TaskCenterViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives status 1 tasks clicked outside the task center, in place of executeTask.
     */
    public interface OnExecuteButtonClickListener {
        void onClick(TaskChildBean task);
    }
}
