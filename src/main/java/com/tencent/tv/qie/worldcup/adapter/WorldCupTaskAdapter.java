/*
 * Binds a multi-type task list for a RecyclerView and turns taps on its buttons into navigation or
 * reward requests. convert() picks a layout branch from the holder's view type, casts the item's
 * data() to the bean that type carries and styles it from taskStatus and taskGainParam.
 * onAttachedToRecyclerView() sets span sizes so star cards sit side by side while every other type
 * fills its row. Every tap on a task button goes to toCompleteTask(), which starts an activity,
 * posts an EventBus event or calls the registered listener. Labels and click guards also read the
 * static WorldCupTaskFragment.sType, which is read again when a button is tapped.
 */
package com.tencent.tv.qie.worldcup.adapter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.worldcup.WorldCupTaskFragment;
import com.tencent.tv.qie.worldcup.bean.WorldCupTaskCardItem;

import de.greenrobot.event.EventBus;

import tv.douyu.control.adapter.home.reco.BaseMultiItem;
import tv.douyu.misc.util.ToastUtils;
import tv.douyu.pay.activity.PayCenterActivity;
import tv.douyu.user.activity.UserInfoActivity;
import tv.douyu.user.bean.TaskChildBean;
import tv.douyu.view.activity.ScannerActivity;
import tv.douyu.view.eventbus.TaskGetRewardEvent;
import tv.douyu.view.eventbus.TaskJumpEvent;

/**
 * Each item's data() must match its view type: TaskChildBean for group, button and normal rows,
 * and WorldCupTaskCardItem for star cards.
 */
public class WorldCupTaskAdapter extends BaseMultiItemQuickAdapter<BaseMultiItem, BaseViewHolder> {
    /**
     * View-type ids are registered to layouts in the constructor and switched on in convert() and
     * in the span lookup; the temp view binds nothing.
     */
    public static final int TYPE_TEMP_VIEW = 0;

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_TASK_GROUP = 2;
    public static final int TYPE_STAR_CARD = 3;
    public static final int TYPE_TASK_BTN = 4;
    public static final int TYPE_TASK_NORMAL = 5;

    /**
     * Only task type 1 uses this listener. It may stay null, which turns that tap into a no-op.
     */
    private CallBtnClickLintener mCallBtnClickLintener;

    public WorldCupTaskAdapter() {
        // No initial list is passed, so rows come from data set on the adapter later.
        super(null);
        // A type left out here has no layout to inflate, so every id above needs a matching call.
        addItemType(TYPE_TEMP_VIEW, R.layout.item_wc_task_temp_view);
        addItemType(TYPE_HEADER, R.layout.item_wc_task_header);
        addItemType(TYPE_TASK_GROUP, R.layout.item_wc_task_group);
        addItemType(TYPE_STAR_CARD, R.layout.item_wc_task_star_card);
        addItemType(TYPE_TASK_BTN, R.layout.item_wc_task_btn);
        addItemType(TYPE_TASK_NORMAL, R.layout.item_wc_task_normal);
    }

    /**
     * A later call replaces the earlier listener, and passing null stops task type 1 from doing
     * anything.
     */
    public void setOnCallBtnClickListener(CallBtnClickLintener callBtnClickLintener) {
        mCallBtnClickLintener = callBtnClickLintener;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItem multiItem) {
        // Header and temp rows keep their static layout. Each other branch casts data(), so a
        // mismatched item throws ClassCastException.
        switch (helper.getItemViewType()) {
            case TYPE_HEADER:
                break;
            case TYPE_TASK_GROUP:
                TaskChildBean taskGroupBean = (TaskChildBean) multiItem.data();
                // Appends progress to the title; taskTitle "Goal", taskComplete 2 and taskTotal 5
                // give "Goal (2/5)".
                helper.setText(R.id.tv_title, taskGroupBean.taskTitle + " (" + taskGroupBean.taskComplete + "/" + taskGroupBean.taskTotal + ")");
                helper.setText(R.id.tv_desc, taskGroupBean.taskDesc);
                ((SimpleDraweeView) helper.getView(R.id.iv_sdv)).setImageURI(taskGroupBean.taskPic);
                break;
            case TYPE_STAR_CARD:
                // The star card wraps its TaskChildBean, so one more unwrap is needed before
                // binding.
                TaskChildBean taskChildBean = ((WorldCupTaskCardItem) multiItem.data()).getTaskChildBean();
                helper.setText(R.id.tv_title, taskChildBean.taskDesc);
                helper.setText(R.id.tv_card_num, taskChildBean.taskAward);
                // When sType is 1, a pending (status 1) task that is not a laud task shows the
                // fixed "未完成" label; every other case shows the server's taskButton text.
                if (WorldCupTaskFragment.sType == 1 && taskChildBean.taskStatus == 1 && !taskChildBean.taskGainParam.contains("worldcup_laud_task")) {
                    helper.setText(R.id.btn_status, "未完成");
                } else {
                    helper.setText(R.id.btn_status, taskChildBean.taskButton);
                }
                // Status 3 is styled as received with grey, status 2 as claimable with solid blue,
                // and any other status as pending with the outlined button.
                if (taskChildBean.taskStatus == 3) {
                    // The laud task gets the star-card image and every other task gets the
                    // star-and-resurgence image, each in a received or unreceived version by
                    // status.
                    if (taskChildBean.taskGainParam.contains("worldcup_laud_task")) {
                        ((ImageView) helper.getView(R.id.iv_card)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_wc_task_star_card_received));
                    } else {
                        ((ImageView) helper.getView(R.id.iv_card)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_wc_task_stard_and_resurgence_card_received));
                    }
                    // Each branch sets background, image, colours and clickability because holders
                    // are recycled, and a skipped property would keep the previous row's look.
                    helper.getView(R.id.rl_card).setBackground(mContext.getResources().getDrawable(R.drawable.bg_wc_task_card_white));
                    ((TextView) helper.getView(R.id.tv_title)).setTextColor(mContext.getResources().getColor(R.color.color_blue_869CB6));
                    ((TextView) helper.getView(R.id.tv_card_num)).setTextColor(mContext.getResources().getColor(R.color.color_blue_869CB6));
                    ((TextView) helper.getView(R.id.btn_status)).setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray));
                    ((TextView) helper.getView(R.id.btn_status)).setTextColor(mContext.getResources().getColor(R.color.color_white));
                    helper.getView(R.id.btn_status).setClickable(false);
                } else if (taskChildBean.taskStatus == 2) {
                    helper.getView(R.id.rl_card).setBackground(mContext.getResources().getDrawable(R.drawable.bg_wc_task_card_blue));
                    if (taskChildBean.taskGainParam.contains("worldcup_laud_task")) {
                        ((ImageView) helper.getView(R.id.iv_card)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_wc_task_star_card_unreceived));
                    } else {
                        ((ImageView) helper.getView(R.id.iv_card)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_wc_task_stard_and_resurgence_card_unreceived));
                    }
                    ((TextView) helper.getView(R.id.tv_title)).setTextColor(mContext.getResources().getColor(R.color.color_blue_0A3D7B));
                    ((TextView) helper.getView(R.id.tv_card_num)).setTextColor(mContext.getResources().getColor(R.color.color_blue_0A3D7B));
                    ((TextView) helper.getView(R.id.btn_status)).setBackground(mContext.getResources().getDrawable(R.drawable.bg_blue_0a3d7b));
                    ((TextView) helper.getView(R.id.btn_status)).setTextColor(mContext.getResources().getColor(R.color.color_white));
                    helper.getView(R.id.btn_status).setClickable(true);
                } else {
                    helper.getView(R.id.rl_card).setBackground(mContext.getResources().getDrawable(R.drawable.bg_wc_task_card_white));
                    if (taskChildBean.taskGainParam.contains("worldcup_laud_task")) {
                        ((ImageView) helper.getView(R.id.iv_card)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_wc_task_star_card_unreceived));
                    } else {
                        ((ImageView) helper.getView(R.id.iv_card)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_wc_task_stard_and_resurgence_card_unreceived));
                    }
                    ((TextView) helper.getView(R.id.tv_title)).setTextColor(mContext.getResources().getColor(R.color.color_blue_0A3D7B));
                    ((TextView) helper.getView(R.id.tv_card_num)).setTextColor(mContext.getResources().getColor(R.color.color_blue_0A3D7B));
                    ((TextView) helper.getView(R.id.btn_status)).setBackground(mContext.getResources().getDrawable(R.drawable.btn_wc_task_complete_bg));
                    ((TextView) helper.getView(R.id.btn_status)).setTextColor(mContext.getResources().getColor(R.color.color_blue_0A3D7B));
                    helper.getView(R.id.btn_status).setClickable(true);
                }

                ((TextView) helper.getView(R.id.btn_status)).setOnClickListener(v -> {
                    // The lambda reads taskStatus when tapped. Status 1 goes to the task unless
                    // sType is 1 and the task is not a laud task, matching the "未完成" label. Status
                    // 2 claims the reward, and status 3 or any other value does nothing.
                    if (taskChildBean.taskStatus == 1) {
                        if (WorldCupTaskFragment.sType == 1 && !taskChildBean.taskGainParam.contains("worldcup_laud_task")) {
                            return;
                        }
                        toCompleteTask(taskChildBean.taskType);
                    } else if (taskChildBean.taskStatus == 2) {
                        // The reward claim is posted on the default EventBus with the task's
                        // taskGainParam, and a subscriber elsewhere handles it.
                        EventBus.getDefault().post(new TaskGetRewardEvent(taskChildBean.taskGainParam, true));
                    }
                });
                break;
            case TYPE_TASK_BTN:
                TaskChildBean taskBtnBean = (TaskChildBean) multiItem.data();
                helper.setText(R.id.tv_btn, taskBtnBean.taskButton);
                // The consume task's button is hidden while sType is 1. Visibility is set in both
                // branches so a recycled, hidden view comes back.
                if (taskBtnBean.taskGainParam.contains("worldcup_consume_task") && WorldCupTaskFragment.sType == 1) {
                    helper.getView(R.id.tv_btn).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_btn).setVisibility(View.VISIBLE);
                }
                // Unlike the card buttons, this button ignores taskStatus and always routes by
                // taskType.
                helper.getView(R.id.tv_btn).setOnClickListener(v -> toCompleteTask(taskBtnBean.taskType));
                break;
            case TYPE_TASK_NORMAL:
                TaskChildBean taskNormalBean = (TaskChildBean) multiItem.data();
                // No space before the parenthesis here, so taskDesc "Watch", taskComplete 1 and
                // taskTotal 3 give "Watch(1/3)".
                helper.setText(R.id.tv_title, taskNormalBean.taskDesc + "(" + taskNormalBean.taskComplete + "/" + taskNormalBean.taskTotal + ")");
                ((SimpleDraweeView) helper.getView(R.id.iv_sdv)).setImageURI(taskNormalBean.taskPic);
                helper.setText(R.id.tv_desc, taskNormalBean.taskAward);
                // Normal tasks have no laud-task exception, so any status-1 task shows "未完成" when
                // sType is 1.
                if (WorldCupTaskFragment.sType == 1 && taskNormalBean.taskStatus == 1) {
                    helper.setText(R.id.btn_status, "未完成");
                } else {
                    helper.setText(R.id.btn_status, taskNormalBean.taskButton);
                }
                if (taskNormalBean.taskStatus == 3) {
                    ((TextView) helper.getView(R.id.btn_status)).setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray));
                    ((TextView) helper.getView(R.id.btn_status)).setTextColor(mContext.getResources().getColor(R.color.color_white));
                    // These style branches mirror the star card's status branches, and the labels
                    // above use the same status values.
                    helper.getView(R.id.btn_status).setClickable(false);
                } else if (taskNormalBean.taskStatus == 2) {
                    ((TextView) helper.getView(R.id.btn_status)).setBackground(mContext.getResources().getDrawable(R.drawable.bg_blue_0a3d7b));
                    ((TextView) helper.getView(R.id.btn_status)).setTextColor(mContext.getResources().getColor(R.color.color_white));
                    helper.getView(R.id.btn_status).setClickable(true);
                } else {
                    ((TextView) helper.getView(R.id.btn_status)).setBackground(mContext.getResources().getDrawable(R.drawable.btn_wc_task_complete_bg));
                    ((TextView) helper.getView(R.id.btn_status)).setTextColor(mContext.getResources().getColor(R.color.color_blue_0A3D7B));
                    helper.getView(R.id.btn_status).setClickable(true);
                }

                ((TextView) helper.getView(R.id.btn_status)).setOnClickListener(v -> {
                    if (taskNormalBean.taskStatus == 1) {
                        // The second check repeats the outer one, so with sType 1 a pending normal
                        // task ignores taps, while with any other sType it opens its task.
                        if (WorldCupTaskFragment.sType == 1 && taskNormalBean.taskStatus == 1) {
                            return;
                        }
                        toCompleteTask(taskNormalBean.taskType);
                    } else if (taskNormalBean.taskStatus == 2) {
                        // A tap on a claimable normal task posts the same reward event as a star
                        // card, keyed by its own taskGainParam.
                        EventBus.getDefault().post(new TaskGetRewardEvent(taskNormalBean.taskGainParam, true));
                    }
                });
                break;
            case TYPE_TEMP_VIEW:
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView must already use a GridLayoutManager before the adapter is attached;
        // any other manager fails this cast.
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        // star cards share a row three at a time, every other item spans the full row
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The span is chosen from the adapter's view type at that position. Star cards
                // take 1 span and everything else takes 3, with unknown types falling to the
                // default.
                switch (getItemViewType(position)) {
                    case TYPE_TEMP_VIEW:
                    case TYPE_TASK_GROUP:
                    case TYPE_TASK_NORMAL:
                    case TYPE_TASK_BTN:
                        return 3;
                    case TYPE_STAR_CARD:
                        return 1;
                    default:
                        return 3;
                }
            }
        });
    }

    /**
     * Maps taskType to an action: 0 and 2 open the pay center with different extras, 1 calls the
     * listener, 7 opens the profile editor, 9 opens the scanner and 3 to 6 and 10 post jump
     * events. Any other value does nothing.
     */
    private void toCompleteTask(int taskType) {
        switch (taskType) {
            case 0:
                // The first argument of jump() is passed as null, and only the "entranceSource"
                // extra goes in.
                PayCenterActivity.Companion.jump(null, new Intent().putExtra("entranceSource", "世界杯任务"));
                break;
            case 2:
                // Adds intent_type 1 and a different entranceSource from case 0, so the pay center
                // gets its entry mode from these extras.
                PayCenterActivity.Companion.jump(null, new Intent().putExtra("intent_type", 1).putExtra("entranceSource", "任务中心"));
                break;
            case 1:
                if (mCallBtnClickLintener != null) {
                    mCallBtnClickLintener.onCallBtnClick();
                }
                break;
            case 7:
                //修改个人资料任务
                Intent toUserInfoIntent = new Intent(mContext, UserInfoActivity.class);
                mContext.startActivity(toUserInfoIntent);
                break;
            case 9:
                // The scanner opens only if camera permission is already granted. The code never
                // asks for it and shows a toast when it is missing.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    Intent scannerIntent = new Intent(mContext, ScannerActivity.class);
                    mContext.startActivity(scannerIntent);
                } else {
                    new ToastUtils(mContext).toast(mContext.getString(R.string.open_camera_permissions));
                }
                break;
            case 3:
                // Task types 3 to 6 are posted as jump events with the same number, and a
                // subscriber elsewhere decides where to go.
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
            case 10:
                // Task type 10 is posted with jump code 7, not 10, so jump codes and task types
                // differ for this case.
                EventBus.getDefault().post(new TaskJumpEvent(7));
                break;
        }
    }

    /**
     * The host implements this to handle task type 1, which this adapter does not handle itself.
     */
    public interface CallBtnClickLintener {
        void onCallBtnClick();
    }
}
