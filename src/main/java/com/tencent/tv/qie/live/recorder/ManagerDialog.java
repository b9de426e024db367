/*
 * Shows a bottom dialog for one chat user that lets the viewer appoint or remove that user as room
 * manager, or ban the account. init, run from onCreate, works out the user's manager status, which
 * rows are shown, their backgrounds and their labels, and the click handlers then act on the flags
 * it set. Appointing, removing and a confirmed ban each send a request through the shared
 * DanmukuClient, run the close callback if it is still set, and dismiss the dialog. onStop clears
 * the callback, so it cannot run after the dialog has stopped.
 */
package com.tencent.tv.qie.live.recorder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evmeto.lib.xdanmuku.danmuku.DanmukuClient;
import com.douyutv.danmukujniconnect.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tv.douyu.base.android.BaseBottomDialog;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.view.dialog.MyAlertDialog;

/**
 * @desc 各个人的房管状态
 */
public class ManagerDialog extends BaseBottomDialog {

    private boolean isMyRoom = false;
    /**
     * 是否是房管
     */
    private boolean isFangGuan;


    TextView mSetManager;
    TextView mTitle;
    /**
     * True when the user's uid is in mGbmres; set in init and read by title().
     */
    private boolean mHasGbmres = Boolean.FALSE;
    private boolean mCanSetManager = Boolean.FALSE;
    private boolean mCanFengjin = Boolean.FALSE;

    View mBelowManager;
    private List<String> mGbmres;
    private RoomManagerDialog.RoomManagerBean danmukuBean;
    private Map<String, String> ignoreUserList;
    private Map<String, Boolean> managerList;
    private ArrayList<String> shieldList;
    private CloseCallback mCloseCallback;

    /**
     * Only stores the arguments; the views are looked up in init, which runs from onCreate.
     */
    public ManagerDialog(Context context, RoomManagerDialog.RoomManagerBean danmukuBean, Map<String, String> ignoreUserList, Map<String, Boolean> managerList,
                         ArrayList<String> shieldList, boolean isMyRoom, List<String> gbmres, CloseCallback callback) {
        super(context, R.style.BottomDialog);
        this.danmukuBean = danmukuBean;
        this.ignoreUserList = ignoreUserList;
        this.managerList = managerList;
        this.shieldList = shieldList;
        this.isMyRoom = isMyRoom;
        this.mGbmres = gbmres;
        this.mCloseCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        init();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    private void init() {
        mSetManager = (TextView) findViewById(R.id.mSetManager);
        mTitle = (TextView) findViewById(R.id.mTitle);
        mBelowManager = findViewById(R.id.mBelowManager);
        mSetManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setManager();
            }
        });
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                title();
            }
        });
        findViewById(R.id.cancel_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });
        // identity is read from RoomManagerDialog once, at init, so a later change to it does not
        // affect a dialog that is already open.
        int identity = RoomManagerDialog.identity;
        // An entry in managerList wins over the user's rg value: an entry of false makes the user
        // a non-manager even when rg is "2". Without an entry, rg "2" or "4" counts as manager.
        if (managerList.get(danmukuBean.uid) != null) {
            isFangGuan = managerList.get(danmukuBean.uid).booleanValue();
        } else {
            String rg = danmukuBean.rg;
            if ("2".equals(rg) || "4".equals(rg)) {
                isFangGuan = true;
            } else {
                isFangGuan = false;
            }
        }

        // The label and the selected state both follow isFangGuan, and setManager uses the same
        // flag to choose which request to send.
        if (isFangGuan) {
            mSetManager.setText("罢免房管");
            mSetManager.setSelected(true);
        } else {
            mSetManager.setText(R.string.set_admin);
            mSetManager.setSelected(false);
        }
        // The manager row is only ever made visible here; otherwise it keeps the visibility the
        // layout gives it.
        if (isMyRoom || 4 == identity) {
            mCanSetManager = Boolean.TRUE;
            mSetManager.setVisibility(View.VISIBLE);
        }

        // The ban row and its divider appear only for identity 4. Otherwise the manager row gets
        // the bottom background, which the block below replaces when mCanSetManager is true.
        if (4 == RoomManagerDialog.identity) {
            mCanFengjin = Boolean.TRUE;
            mTitle.setVisibility(View.VISIBLE);
            mBelowManager.setVisibility(View.VISIBLE);
        } else {
            mSetManager.setBackgroundResource(R.drawable.bottom_dialog_bg_bottom);
            mBelowManager.setVisibility(View.GONE);
        }
        // The result sets the ban row's label and decides whether title() asks for confirmation or
        // only shows a toast.
        mHasGbmres = mGbmres.contains(danmukuBean.uid);
        if (mHasGbmres) {
            mTitle.setText("已封号");
        } else {
            mTitle.setText("一键封号");
        }
        // When both rows are shown, the manager row takes the top background and the ban row the
        // bottom one. A row shown on its own gets the bg_bg drawable.
        if (mCanSetManager && mCanFengjin) {
            mSetManager.setBackgroundResource(R.drawable.bottom_dialog_bg_top);
            mTitle.setBackgroundResource(R.drawable.bottom_dialog_bg_bottom);
        } else {
            if (mCanSetManager) {
                mSetManager.setBackgroundResource(R.drawable.bottom_dialog_bg_bg);
            }
            if (mCanFengjin) {
                mTitle.setBackgroundResource(R.drawable.bottom_dialog_bg_bg);
            }
        }
    }

    /**
     * 任命或罢免房管
     */
    void setManager() {
        // Sends setAdmin with 1 when the user is currently a manager and 4 otherwise, with null as
        // the third argument. It also logs an analytics event with a matching label. The dialog
        // then closes at once without waiting for any result.
        if (isFangGuan) {
            DanmukuClient.getInstance(SoraApplication.getInstance()).setAdmin(danmukuBean.uid, 1, null);
            MobclickAgent.onEvent(getContext(), "video_user_selected", "取消房管");
        } else {
            DanmukuClient.getInstance(SoraApplication.getInstance()).setAdmin(danmukuBean.uid, 4, null);
            MobclickAgent.onEvent(getContext(), "video_user_selected", "任命房管");

        }
        // The callback is null after onStop, hence the check.
        if (mCloseCallback != null) {
            mCloseCallback.onClose();
        }
        dismiss();
    }

    /**
     * 一键封号
     */
    void title() {
        // An already banned user gets a toast and no new request.
        if (mHasGbmres) {
            if (mCloseCallback != null) {
                mCloseCallback.onClose();
            }
            ToastUtils.getInstance().showNewToast("该用户已被封禁");
            dismiss();
        } else {
            // Asks for confirmation first. Only the positive button sends the ban, and the
            // negative button leaves this dialog open.
            MyAlertDialog
                    mMyAlertDialog = new MyAlertDialog(getContext());
            mMyAlertDialog.setMessage(String.format(Locale.ENGLISH, "确认将“%s”一键封号？", danmukuBean.nickname));
            mMyAlertDialog.setPositiveBtn("确认");
            mMyAlertDialog.setNegativeBtn("取消");
            mMyAlertDialog.setEventCallBack(new MyAlertDialog
                    .EventCallBack() {
                @Override
                public void positiveEvent() {
                    DanmukuClient.getInstance(SoraApplication.getInstance()).danmaSuperBann(danmukuBean.uid, danmukuBean.nickname);
                    if (mCloseCallback != null) {
                        mCloseCallback.onClose();
                    }
                    dismiss();
                }

                @Override
                public void negativeEvent() {
                }
            });
            mMyAlertDialog.setCancelable(true);
            mMyAlertDialog.show();
        }
    }

    /**
     * Only dismisses; unlike the action paths, it does not call the close callback.
     */
    void cancelDialog() {
        dismiss();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.window_mannager;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the callback means a confirmation that is still open, if confirmed later, sends
        // its request without calling back.
        mCloseCallback = null;
    }

    /**
     * Passed in by the creator of the dialog and called when an action closes it, but not when the
     * dialog is cancelled.
     */
    interface CloseCallback {
        void onClose();
    }
}
