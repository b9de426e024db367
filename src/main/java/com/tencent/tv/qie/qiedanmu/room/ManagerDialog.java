/*
 * Bottom-anchored dialog for acting on a tapped room user: appointing or removing them as room
 * manager, or banning them after a confirmation prompt. onCreate applies window features and the
 * layout before init binds views and picks visibility and backgrounds from the static
 * RoomManagerDialog.identity and the DanmukuListView.mGbmres ban set. Each action sends a request
 * through RoomManagerViewModel with the user id and DanmukuListView.mRoomId, notifies the optional
 * close callback, then dismisses.
 */
package com.tencent.tv.qie.qiedanmu.room;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;

import com.tencent.tv.qie.qiedanmu.R;
import com.tencent.tv.qie.qiedanmu.style.DanmukuListView;
import com.tencent.tv.qie.util.AnalysisUtil;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.ViewModelProviders;

import java.util.Locale;

import tv.douyu.base.util.ToastUtil;
import tv.douyu.view.dialog.MyAlertDialog;

public class ManagerDialog extends AppCompatDialog {
    TextView mSetManager;
    TextView mTitle;
    View mBelowManager;
    /**
     * Assigned only in init, so setManager and title must not run before onCreate.
     */
    private RoomManagerViewModel model;//管理员操作Vm
    /**
     * Read once in init; it decides whether title() shows a toast or the confirmation dialog.
     */
    private boolean mHasGbmres = false;//是否被封禁
    /**
     * 有设置管理员权限 ，房管登陆时true
     */
    private boolean mCanSetManager = false;
    /**
     * 能否封禁发言 ，仅管理员有
     */
    private boolean mCanFengjin = false;
    private String mUid, mNickName;//用户id，用户昵称

    private boolean isFangGuan;//点击用户 是否房管 true房管，false不是房管

    public ManagerDialog(Context context, String mUid, String mNickName, boolean isFangGuan) {
        super(context, R.style.BottomDialog);
        this.mUid = mUid;
        this.mNickName = mNickName;
        this.isFangGuan = isFangGuan;
    }
    private void init() {
        // The cast throws ClassCastException if the current activity is not a FragmentActivity.
        model = ViewModelProviders.of((FragmentActivity) QieActivityManager.getInstance().currentActivity())
                .get(RoomManagerViewModel.class);

        mSetManager = findViewById(R.id.mSetManager);
        mTitle = findViewById(R.id.mTitle);
        mBelowManager = findViewById(R.id.mBelowManager);
        mSetManager.setOnClickListener(v -> setManager());
        mTitle.setOnClickListener(v -> title());
        findViewById(R.id.cancel_txt).setOnClickListener(v -> cancelDialog());

        // The label and selected state match the action that setManager will perform for this
        // isFangGuan value.
        if (isFangGuan) {//点击用户是管理员
            // 取消房管,即免房管
            mSetManager.setText("罢免房管");
            mSetManager.setSelected(true);
        } else {//不是房管
            mSetManager.setText(R.string.set_admin);//设置房管 给他加一个房管的icon ，用户等级下面
            mSetManager.setSelected(false);
        }

        // Only identity 1 or 3 makes the appoint button visible; for other values its visibility
        // stays as the layout defines it.
        if (RoomManagerDialog.identity == 3 || RoomManagerDialog.identity == 1) {
            //管理员和房管有任命房管权限
            mCanSetManager = true;
            mSetManager.setVisibility(View.VISIBLE);
        }
        // Only identity 1 shows the ban row and its divider; otherwise the appoint button becomes
        // the last row and gets the bottom background.
        if (RoomManagerDialog.identity == 1) {
            //只有管理员能封禁说话
            mCanFengjin = true;
            mTitle.setVisibility(View.VISIBLE);
            mBelowManager.setVisibility(View.VISIBLE);
        } else {
            //否则隐藏
            mSetManager.setBackgroundResource(R.drawable.bottom_dialog_bg_bottom);
            mBelowManager.setVisibility(View.GONE);
        }
        mHasGbmres = DanmukuListView.mGbmres.contains(mUid);
        if (mHasGbmres) {
            mTitle.setText("已封号");
        } else {
            mTitle.setText("一键封号");
        }

        // Backgrounds depend on how many rows are enabled. For example, identity 3 gives
        // mCanSetManager true and mCanFengjin false, so the bottom background set earlier is
        // replaced by bottom_dialog_bg_bg.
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

    public void cancelDialog() {
        dismiss();
    }
    public int getLayoutRes() {
        return R.layout.window_mannager;
    }
    /**
     * dialog阴影部分的透明度
     */
    public float getDimAmount() {
        return 0.2f;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        // requestFeature must come before setContentView, or Android throws an
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setContentView(getLayoutRes());
        // init runs after setContentView so that findViewById can resolve the layout's views.
        init();
    }

    public int getHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }
    //TODO dialog 弹出时候的大小位置，从底部弹起
    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // getHeight returns MATCH_PARENT, which is -1, so this check fails and the height becomes
        // WRAP_CONTENT unless a subclass overrides getHeight.
        if (getHeight() > 0) {
            params.height = getHeight();
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public interface CloseCallback {
        void onClose();
    }

    /**
     * Optional and possibly null, so every use is null-checked.
     */
    private CloseCallback callback;

    public void setCloseCallback(CloseCallback callback) {
        this.callback = callback;
    }

    /**
     * 是否 取消管理员权限
     */
    public void setManager() {
        // isFangGuan is fixed at construction, and the user's current status is not re-checked
        // here.
        if (isFangGuan) {
            model.cancelRoomManager(mUid, DanmukuListView.mRoomId);//取消房管
            //埋点处理
            AnalysisUtil.onEvent(getContext(), "video_user_selected", "取消房管");
        } else {
            model.designateRoomManager(mUid, DanmukuListView.mRoomId);//任命房管
            //埋点处理
            AnalysisUtil.onEvent(getContext(), "video_user_selected", "任命房管");
        }

        // The callback fires once the request has been issued, not when its result arrives.
        if (callback != null) {
            callback.onClose();
        }
        dismiss();
    }

    /**
     * 是否 封禁发言
     */
    public void title() {
        // An already banned user sends no request; the dialog only notifies, shows a toast and
        // closes.
        if (mHasGbmres) {
            if (callback != null) {
                callback.onClose();
            }
            ToastUtil.getInstance().showNewToast("该用户已被封禁");
            dismiss();
        } else {
            MyAlertDialog dialog = new MyAlertDialog(getContext());
//        设置提示框内容
            dialog.setMessage(String.format(Locale.ENGLISH, "确认将“%s”一键封号？", mNickName));
            dialog.setPositiveBtn("确认");
            dialog.setNegativeBtn("取消");
            dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
                @Override
                public void positiveEvent() {
                    // The ban is sent only on confirmation; negativeEvent does nothing, so this
                    // dialog stays open.
                    model.prohibitUser(mUid, DanmukuListView.mRoomId);
                    if (callback != null) {
                        callback.onClose();
                    }
                    dismiss();
                }

                @Override
                public void negativeEvent() {
                }
            });
            dialog.setCancelable(true);
            dialog.show();
        }
    }
}
