/*
 * Shows a task progress bar for the current room and keeps it in sync: a sticky PLAYER_ROOM_ID
 * event supplies the room id and triggers a fetch from v1/activity/task_progress, while
 * DANMU_EVENT_20042 messages update the cached bean in place. Both paths end in showBean, which
 * decides visibility, inflates a layout on first use and writes the progress text. The hosting
 * context must be a LifecycleOwner, and a FragmentActivity for the click to open a dialog. The
 * close button hides the widget for the rest of its lifetime.
 */
package com.tencent.tv.qie.act2021;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.tv.qie.act2021.bean.ActTasksItemBean;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveSpringTask;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.tencent.tv.qie.R;

import org.jetbrains.annotations.NotNull;

/**
 * 任务进度条
 */
public class SpringTaskWidget extends FrameLayout {

    ProgressBar tasksProgress;
    TextView task_text;
    private View background;

    private String roomId;
    /**
     * Set by the close button; once true, every later showBean call hides the widget, so neither
     * fetches nor danmu updates bring it back.
     */
    private boolean hasClosed;
    {
        hasClosed = false;
    }

    public SpringTaskWidget(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SpringTaskWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpringTaskWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SpringTaskWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // The cast throws if the widget is created with a context that is not a LifecycleOwner;
        // both observers below are bound to that owner.
        LifecycleOwner owner = (LifecycleOwner) context;

        // Because the observation is sticky, a room id posted before this widget existed is still
        // delivered, so the first fetch starts right after creation.
        QieBaseEventBus.observeSticky(owner, new EventObserver() {
            @EventObserve("PLAYER_ROOM_ID")
            @Override
            public void onReceive(@NonNull String tag, @Nullable Object data) {
                switch (tag) {
                    case "PLAYER_ROOM_ID":
                        roomId = (String) data;
                        refreshData();
                        break;
                }
            }
        });

        QieBaseEventBus.observe(owner, new EventObserver() {

            @EventObserve("DANMU_EVENT_20042")
            @Override
            public void onReceive(@NonNull String tag, @Nullable Object data) {
                switch (tag) {
                    case "DANMU_EVENT_20042"://弹幕
                        // Only the fields of an already loaded bean are updated; before the first
                        // successful fetch mBean is null and showBean(null) just hides the widget.
                        if (mBean != null) {
                            try {
                                ReceiveSpringTask msg = (ReceiveSpringTask) data;
                                mBean.setAchieve_goal(msg.achieve_goal);
                                mBean.setGoal(msg.goal);
                                mBean.setLevel(msg.level);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        showBean(mBean);
                        break;
                }
            }
        });
    }


    /**
     * 刷新数据
     */
    private void refreshData() {
        QieNetClient2.getIns()
                .put("room_id", roomId)
                .GET("v1/activity/task_progress",
                        new QieEasyListener2<ActTasksItemBean>() {
                            @Override
                            public void onFailure(@NotNull QieResult<ActTasksItemBean> result) {
                                super.onFailure(result);
                                showBean(null);
                            }

                            @Override
                            public void onQieSuccess(@NotNull QieResult<ActTasksItemBean> result) {
                                showBean(result.getData());
                            }
                        });
    }

    /**
     * The last bean shown; danmu events change its goal, achieved count and level in place.
     */
    private ActTasksItemBean mBean;

    private void showBean(ActTasksItemBean bean) {
        // A tag of 8 hides the widget before any other check runs; a non-null tag must be an
        // Integer or the cast throws.
        if (getTag() != null) {
            int type = (int) getTag();
            if (8 == type) {
                setVisibility(GONE);
                return;
            }
        }
        if (hasClosed) {//本次直播已关闭
            setVisibility(GONE);
            return;
        }
        if (bean == null) {
            setVisibility(GONE);
            return;
        }
        mBean = bean;
        try {
            Boolean b1 = getContext().getClass().getSimpleName().contains("RecorderActivity");
            Boolean b2 = getContext().getClass().getSimpleName().contains("Portrait");
            // tasksProgress is null only until the first successful inflate, so the layout is
            // chosen once and kept afterwards.
            if (tasksProgress == null) {
                // The layout follows the context class's simple name: a name containing Portrait
                // gets the portrait record layout, one containing only RecorderActivity gets the
                // landscape record layout, and any other gets the default layout.
                if (b1 || b2) {
                    if (b2) {
                        background = View.inflate(getContext(), R.layout.widget_spring_task_record, this);
                    } else {
                        background = View.inflate(getContext(), R.layout.widget_spring_task_record_land, this);
                    }
                } else {
                    background = View.inflate(getContext(), R.layout.widget_spring_task, this);
                }
                tasksProgress = findViewById(R.id.tasksProgress);
                task_text = findViewById(R.id.task_text);
                // Since inflate returned this widget, the click covers the whole widget; b1,
                // captured here once, fixes whether the anchor dialog or the viewer dialog opens.
                background.setOnClickListener(v -> {
                    if (b1) {
                        new AnchorActTasksDialog().show(((FragmentActivity) getContext()).getSupportFragmentManager(), false, "ActTasksDialog");
                    } else {
                        new ActTasksDialog().show(((FragmentActivity) getContext()).getSupportFragmentManager(), true, "ActTasksDialog");

                    }

                    // The tracking event is sent only when room data is stored under
                    // PLAYER_CONTROL_29.
                    RoomBean bean1 = (RoomBean) QieBaseEventBus.getData("PLAYER_CONTROL_29");
                    if (bean1 != null) {
                        new SensorsManager.SensorsHelper()
                                .put("roomID", bean1.getRoomInfo().getId())
                                .put("anchorID", bean1.getRoomInfo().getOwner_uid())
                                .put("nickName", bean1.getRoomInfo().getNick())
                                .track("AnchorTask_Panel");
                    }
                });
            }
            int goal = mBean.getGoal();
            int achieve_goal = mBean.getAchieve_goal();
            // Re-attached on every call; clicking it closes the widget permanently through
            // hasClosed.
            findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hasClosed = true;
                    setVisibility(GONE);
                }
            });
            // For example level 2 with 3 of 10 achieved shows "2星 3/10"; once achieved reaches or
            // exceeds the goal, the bar is filled to the goal and the text reads 已完成.
            if (achieve_goal < goal) {
                tasksProgress.setMax(goal);
                tasksProgress.setProgress(achieve_goal);
                task_text.setText(mBean.getLevel() + "星 " + mBean.getAchieve_goal() + "/" + mBean.getGoal());
            } else {
                tasksProgress.setMax(goal);
                tasksProgress.setProgress(goal);
                task_text.setText("已完成");
            }

            setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            setVisibility(GONE);

        }
    }

    /**
     * Only delegates to the base class; showBean reads this tag back and hides the widget when it
     * is 8.
     */
    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
    }

}
