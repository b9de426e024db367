/*
 * Shows a full-width, bottom-anchored input dialog built around one reused DynamicEditView,
 * opening the keyboard as the view is created and closing the dialog when the keyboard goes away.
 * onCreateDialog builds the window once, and onCreateView reattaches the same view. onViewCreated
 * then wires a global layout listener and the dismiss and send buttons. On each layout pass the
 * listener compares the visible frame with the screen height to track softKeyBoardIsVisible. A
 * change from shown to hidden dismisses the dialog when the view's needDismissDialog is set.
 * Sending requires a bound phone and a registered OnSendClickListener, which receives the input
 * text before the dialog dismisses.
 */
package com.tencent.tv.qie.dynamic.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.dynamic.R;
import com.tencent.tv.qie.dynamic.widget.DynamicEditView;
import com.tencent.tv.qie.util.ScreenUtil;

import tv.douyu.base.util.DialogManager;
import tv.douyu.base.util.QieCustomLoaingView;
import tv.douyu.user.manager.UserInfoManager;

public class DynamicCommentEditDialog extends DialogFragment {

    /**
     * Reused on each layout pass to receive the visible window frame.
     */
    private Rect mRect = new Rect();
    private Dialog mDialog;
    private Window mDialogWindow;
    /**
     * Read from the show_danmu_setting argument in onCreateView; stays false when no arguments are
     * set.
     */
    private boolean mShowDanmuSetting = false;
    public DynamicEditView mView;
    public QieCustomLoaingView mKPHUD;

    /**
     * True once a layout pass has seen the keyboard covering more than a third of the screen; the
     * next pass without it may dismiss the dialog, so this flag marks the change from open to
     * closed.
     */
    private boolean softKeyBoardIsVisible;
    private ViewTreeObserver viewTreeObserver;
    /**
     * Forwards every global layout pass to onGlobalLayoutChange; it is registered in onViewCreated
     * and removed in onDismiss.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = () -> onGlobalLayoutChange();

    public OnSendClickListener onSendClickListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog and its window are built only on the first call; later calls return the same
        // Dialog, so the window settings applied here carry over to later shows.
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.EditDialogStyle);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialogWindow = mDialog.getWindow();
            //是否支持虚拟键(占位)
            boolean isNavigationBar = ScreenUtil.isNavigationBarShow(mDialogWindow.getWindowManager());
            if (isNavigationBar) {
                ScreenUtil.hideNavigationBar(mDialogWindow);
            }

            if (mDialogWindow != null) {
                // Anchors the window to the bottom edge at full width, with its height fitting the
                // content. ADJUST_RESIZE resizes the window above the soft keyboard, so the
                // visible frame shrinks when the keyboard opens.
                WindowManager.LayoutParams lp = mDialogWindow.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mDialogWindow.setAttributes(lp);
                mDialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }

            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // 监听返回键
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Back is consumed and only hides the keyboard; the dialog then closes
                        // through the layout listener once the keyboard is gone, if
                        // needDismissDialog is set.
                        mView.hideKeyboard(getContext());
                        return true;
                    }
                    return false;
                }
            });

        }


        return mDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //创建工具的View
        if (mView == null) {
            mView = new DynamicEditView(getContext());
        } else {
            // A retained view may still be attached to the previous dialog's content; detaching it
            // first lets it be returned again as this dialog's content.
            ViewParent viewParent = mView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(mView);
            }
        }

        if (getArguments() != null) {
            mShowDanmuSetting = getArguments().getBoolean("show_danmu_setting", false);
        }
        // Registered on every view creation, so the navigation bar is hidden again each time the
        // dialog becomes visible, not only when the window was first built.
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //是否支持虚拟键(占位)
                boolean isNavigationBar = ScreenUtil.isNavigationBarShow(mDialogWindow.getWindowManager());
                if (isNavigationBar) {
                    ScreenUtil.hideNavigationBar(mDialogWindow);
                }
            }
        });
        // Requests the keyboard as the view is handed back, so the dialog opens ready for typing.
        mView.showKeyboard(getContext());
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hides the keyboard and resets the flag so that a new show starts from the closed state;
        // the listener is detached only while its observer is still alive.
        mView.hideKeyboard(getContext());
        softKeyBoardIsVisible = false;
        if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener);
            onGlobalLayoutListener = null;
        }
    }

    /**
     * 监听软键盘弹出关闭的监听
     * 计算出可视区域的高度（窗口的高度）和应用区域的高度比较 发生变化
     */
    public void onGlobalLayoutChange() {
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // Clears the previous frame before the decor view fills it with the area not covered by
        // system windows such as the keyboard.
        mRect.setEmpty();
        View rootView = window.getDecorView();
        rootView.getWindowVisibleDisplayFrame(mRect);
        int screenHeight = ScreenUtil.getScreenHeight();
        // Example: on a 1920 px screen, a visible frame from 0 to 1000 leaves a gap of 920, which
        // is above 640, so the keyboard counts as shown. A frame from 0 to 1800 leaves 120 and
        // counts as hidden.
        int windowVisibleHeight = mRect.bottom - (mRect.top);
        // 发生变化
        //判断键盘弹出的最小高度
        if (screenHeight - windowVisibleHeight > screenHeight / 3) {//显示键盘
            softKeyBoardIsVisible = true;
        } else {//隐藏键盘
            // Only a showing dialog reacts, and it dismisses only on a change from shown to
            // hidden; a pass with the keyboard already hidden just keeps the flag false.
            if (mDialog.isShowing()) {
                if (softKeyBoardIsVisible && mView.needDismissDialog) {
                    dismiss();
                }
                softKeyBoardIsVisible = false;
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //监听键盘是否弹起的监听
        viewTreeObserver = view.getViewTreeObserver();
        if (view.getViewTreeObserver().isAlive()) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
        //消失的按钮
        mView.dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mView.tvSend.setOnClickListener(v -> {
            // Without a bound phone, the send is stopped, a bind-phone prompt appears instead, and
            // the dialog stays open.
            if (!UserInfoManager.Companion.getInstance().hasBindPhone()) {
                DialogManager.getInstance().showBindPhoneDialog("需要绑定手机");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The text is handed over and the dialog closed only when a listener is set; with
            // none, tapping send leaves the dialog open.
            if (onSendClickListener != null) {
                onSendClickListener.onSendSuccess(mView.inputSms.getText().toString());
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public void setOnSendClickListener(OnSendClickListener onSendClickListener) {
        this.onSendClickListener = onSendClickListener;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Queues removal of this instance before showing it. Any exception from the
            // transaction or from show is printed and swallowed, and the dialog is then not shown.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Receives the raw input text once send passes the bind-phone check; it is called before the
     * dialog dismisses.
     */
    public interface OnSendClickListener {
        void onSendSuccess(String content);
    }
}
