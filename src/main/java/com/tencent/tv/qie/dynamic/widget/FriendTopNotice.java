/*
 * Shows in-app notices as a snackbar at the top of the screen, one at a time, and queues the rest
 * in static state shared by every instance. addNotice either starts a display or appends to
 * showList while isShowing is set. show() displays only when the current activity's simple class
 * name is MainActivity or AppSplashActivity and followIsShowing is false; otherwise it drops the
 * whole queue. Each dismissal pops and shows the next queued notice. A tap navigates according to
 * bean.type, reports an analytics event and clears the queue.
 */
package com.tencent.tv.qie.dynamic.widget;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.dynamic.R;
import com.tencent.tv.qie.dynamic.activity.TimeLineActivity;
import com.tencent.tv.qie.dynamic.bean.DynamicNoticeBean;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.widget.topsnackbar.BaseTransientBottomBar;
import com.tencent.tv.qie.widget.topsnackbar.SnackbarContentLayout;
import com.tencent.tv.qie.widget.topsnackbar.TopSnackbar;

import common.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

public class FriendTopNotice extends TopSnackbar {
    /**
     * Notices waiting to be shown; tapping a notice or a blocked show() empties it.
     */
    public static ArrayList<DynamicNoticeBean> showList = new ArrayList<>();
    /**
     * Stays true from a show until a dismissal finds the queue empty.
     */
    public static boolean isShowing = false;
    /**
     * Only show() reads this here; while it is true, incoming notices are dropped.
     */
    public static boolean followIsShowing = false;
    /**
     * Set by a tap and reset in onDismissed, so the dismissal reports a non-click event only when
     * no tap happened.
     */
    public static boolean isClick = false;

    public FriendTopNotice(@NonNull ViewGroup parent, @NonNull View content, @NonNull com.google.android.material.snackbar.ContentViewCallback contentViewCallback) {
        super(parent, content, contentViewCallback);
        // Adds top padding equal to the current activity's status bar height so the content sits
        // below the status bar.
        content.setPadding(0, ImmersionBar.getStatusBarHeight(QieActivityManager.getInstance().currentActivity()), 0, 0);
        ((View) content.getParent()).setBackground(null);
    }

    @NonNull
    public static FriendTopNotice make(@NonNull View parentView, @NonNull DynamicNoticeBean bean, int duration) {
        ViewGroup targetParent = findSuitableParent(parentView);
        if (targetParent == null) {
            ErrorLogger.log("No suitable parent found from the given view. Please provide a valid view.");
            return null;
        }

        SnackbarContentLayout content = (SnackbarContentLayout) LayoutInflater.from(targetParent.getContext()).inflate(R.layout.friend_topsnackbar, targetParent, false);
        FriendTopNotice topSnackbarLayout = new FriendTopNotice(targetParent, content, content);
        TextView name = content.findViewById(R.id.tv_name);
        TextView message = content.findViewById(R.id.tv_content);
        SimpleDraweeView avatar = content.findViewById(R.id.iv_avatar);
        message.setText(bean.message);
        name.setText("星河赛事");
        avatar.setImageURI(Uri.parse("res://" + targetParent.getContext().getPackageName() + "/" + R.drawable.friend_top_notice));
        topSnackbarLayout.setDuration(duration);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Types 99 and 1 open TimeLineActivity with identical extras, type 2 opens the
                // on-demand player for video_id, and types 4 and 6 open the player for room_id.
                // Any other type navigates nowhere but is still recorded as a tap.
                switch (bean.type) {
                    case 99:
                        //动态，自己的主页
                        Intent intent = new Intent();
                        intent.putExtra("isRecorder", false);
                        intent.putExtra("uid", bean.uid);
                        intent.putExtra("tid", bean.moment_id);
                        intent.putExtra("is_repeat", 1);
                        intent.putExtra("entry", "应用内推送");
                        QieActivityManager.startAct(intent, TimeLineActivity.class);
                        break;
                    case 2:
                        //点播页
                        ARouterNavigationManager.Companion.getInstance().gotoDemandPlayer(bean.video_id);
                        break;
                    case 4:
                    case 6:
                        ARouterNavigationManager.Companion.getInstance().goToPlayerActivity(bean.room_id, bean.show_style, "动态通知", -1, "");
                        break;
                    case 1:
                        //动态，自己的主页
                        Intent intent2 = new Intent();
                        intent2.putExtra("isRecorder", false);
                        intent2.putExtra("uid", bean.uid);
                        intent2.putExtra("tid", bean.moment_id);
                        intent2.putExtra("is_repeat", 1);
                        intent2.putExtra("entry", "应用内推送");
                        QieActivityManager.startAct(intent2, TimeLineActivity.class);
                        break;

                }
                isClick = true;
                // Moments_Number counts the queued notices plus the one shown, and is read before
                // the queue is cleared.
                new SensorsManager.SensorsHelper().put("isClick", true).put("Moments_Number", showList.size() + 1).track("Moments_Push");
                showList.clear();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return topSnackbarLayout;
    }

    /**
     * When idle, the notice is shown directly; otherwise it waits in the queue.
     */
    public static void addNotice(DynamicNoticeBean bean) {
        if (isShowing) {
            showList.add(bean);
        } else {
            isShowing = true;
            show(bean);
        }
    }

    public static void showNotice(DynamicNoticeBean bean) {
        show(bean);
    }

    /**
     * When idle, the whole list is queued and the first is shown, so the remaining count sets its
     * duration. Example: three notices give the first 2000 ms. An empty list does nothing while
     * idle.
     */
    public static void addNotice(List<DynamicNoticeBean> bean) {
        if (isShowing) {
            showList.addAll(bean);
        } else {
            if (!bean.isEmpty()) {
                showList.addAll(bean);
                show(showList.remove(0));
            }
        }
    }

    @Override
    @LayoutRes
    public int getSnackbarBaseLayoutResId() {
        return R.layout.friend_layout_topsnackbar;
    }

    private static void show(DynamicNoticeBean bean) {
        // && binds tighter than ||, so the notice is blocked when the activity is neither of the
        // two names, or whenever followIsShowing is set.
        if (!QieActivityManager.getInstance().currentActivity().getClass().getSimpleName().equals("MainActivity") &&
                !QieActivityManager.getInstance().currentActivity().getClass().getSimpleName().equals("AppSplashActivity") ||
                followIsShowing) {
            isShowing = false;
            showList.clear();
            return;
        }
        isShowing = true;
        // 5000 ms when nothing else waits, 2000 ms when more notices are queued.
        int duration = 5000;
        if (!showList.isEmpty()) {
            duration = 2000;
        }
        FriendTopNotice topNotice = make(QieActivityManager.getInstance().currentActivity().getWindow().getDecorView(), bean, duration);
        topNotice.addCallback(new BaseTransientBottomBar.BaseCallback<TopSnackbar>() {

            @Override
            public void onDismissed(TopSnackbar transientBottomBar, int event) {
                super.onDismissed(transientBottomBar, event);
                topNotice.removeCallback(this);
                if (!showList.isEmpty()) {
                    showNotice(showList.remove(0));
                } else {
                    isShowing = false;
                }
                if (!isClick) {
                    new SensorsManager.SensorsHelper().put("isClick", false).put("Moments_Number", showList.size() + 1).track("Moments_Push");
                }
                isClick = false;
            }

            @Override
            public void onShown(TopSnackbar sb) {
                super.onShown(sb);
            }

        });
        topNotice.show();
    }

}
