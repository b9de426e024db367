/*
 * Builds the player's more menu with share and report buttons and turns taps into UIEventListener
 * events: 1601 for share and 1602 for report, both with null data and zero arguments. Report needs
 * a logged-in user; otherwise the login screen opens and no event is sent.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.model.bean.RoomBean;

import tv.douyu.login.activity.LoginManagerActivity;
import tv.douyu.user.manager.UserInfoManager;

public class UIPlayerMoreWidget extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    private UIEventListener mListener;

    private TextView mShare;
    private TextView mReport;

    public UIPlayerMoreWidget(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public UIPlayerMoreWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public UIPlayerMoreWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_player_more_widget, this);

        mShare = (TextView) findViewById(R.id.player_btn_share);
        mReport = (TextView) findViewById(R.id.player_btn_report);

        mShare.setOnClickListener(this);
        mReport.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a share tap is simply dropped.
        if (v == mShare) {
            if (mListener != null)
                mListener.onEvent(1601, null, 0, 0);

        } else if (v == mReport) {
            // Login is checked before the listener, so a logged-out user reaches the login screen
            // even when no listener is set.
            if(UserInfoManager.Companion.getInstance().hasLogin()) {
                if (mListener != null)
                    mListener.onEvent(1602, null, 0, 0);
            } else {
                showLoginActivity();
            }
        }
    }


    public void initShow(boolean showHot, RoomBean room) {

    }


    public void setListener(UIEventListener l) {
        mListener = l;
    }

    private void showLoginActivity() {
        // Passes a report label and a source tag to the login screen.
        LoginManagerActivity.jumpf("举报", "RoomInfoWidget");
    }
}
