/*
 * A single task message view: assigning a ReceiveSpringTask through setTag fills in the text,
 * styles it as normal or highlighted, makes the view visible and, three seconds later, notifies
 * the player if that same task is still the tag. isNormal has to be set before setTag for it to
 * affect that task's styling.
 */
package com.tencent.tv.qie.act2021;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveSpringTask;

import tv.douyu.view.view.player.PlayerActivityControl;

public class SpringTaskItemWidget extends FrameLayout {

    TextView messageText;
    private View background;
    private RelativeLayout rlSpringTask;
    /**
     * False gives the selected, highlighted style with white text; true gives the unselected style
     * with black text.
     */
    public boolean isNormal;

    {
        isNormal = false;
    }

    public SpringTaskItemWidget(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SpringTaskItemWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpringTaskItemWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SpringTaskItemWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    private void init(Context context) {
        // With this view passed as root, inflate attaches the layout and returns this view itself,
        // so background refers to the widget.
        this.background = View.inflate(context, R.layout.widget_spring_task_new_item, this);
        messageText = findViewById(R.id.tv_spring_task);
        rlSpringTask = findViewById(R.id.rl_spring_task);

    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        // The tag must be a ReceiveSpringTask; any other type throws ClassCastException here.
        ReceiveSpringTask task = (ReceiveSpringTask) tag;
        showItem(task);
    }

    private void showItem(ReceiveSpringTask receiveSpringTask) {
        messageText.setText(receiveSpringTask.msg);
        if (isNormal) {
            rlSpringTask.setSelected(false);
            messageText.setSelected(false);
            messageText.setTextColor(getResources().getColor(R.color.color_black));
        } else {
            rlSpringTask.setSelected(true);
            messageText.setSelected(true);
            messageText.setTextColor(getResources().getColor(R.color.text_color_white));
        }
        setVisibility(VISIBLE);
        postDelayed(() -> {
            // 3秒后若仍显示该任务则通知播放器
            if (getTag() == receiveSpringTask) {
                PlayerActivityControl.post("PLAYER_CONTROL_38", false, receiveSpringTask);
            }
        }, 3000);
    }
}
