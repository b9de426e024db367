/*
 * Shows a dialog inflated from collect_card_anchor_dialog that sits at the bottom of the screen,
 * fills the height below the status bar, leaves what lies behind undimmed and ignores taps outside
 * it. onViewCreated binds the layout's views to fields, so those fields stay null until the view
 * exists and subclasses may use them only after super.onViewCreated returns. Four panel roots plus
 * the RECYCLE, SETTING, END and NOWEND codes give subclasses what they need to switch between
 * panels.
 */
package com.tencent.tv.qie.live.recorder.lottery.portrait;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.live.R;

import tv.douyu.base.BaseDialogFragment;
import tv.douyu.base.util.SoftKeyboardUtil;
import tv.douyu.portraitlive.customview.CountDownTimerView;

public class CollectCardBaseDialogFragment extends BaseDialogFragment {
    /**
     * Panel roots are protected so subclasses in other packages can toggle them; the remaining
     * view fields are package-private.
     */
    protected View mRecycleView;
    protected View mSettingView;
    protected View mEndView;
    protected View mNowendView;

    //竖屏整个布局
    LinearLayout collectCardCountdown;
    //竖屏倒计时布局
    CountDownTimerView countDownTimerView;
    //竖屏页面初始化布局
    ImageView ivCollectCardBack;
    TextView tvCollectTitle;
    TextView tvCardName;
    TextView tvCardNum;
    RecyclerView rvCollectCardList;
    LinearLayout collectCardListNoDataLayout;
    LinearLayout llNowHasPerson;

    //竖屏设置界面布局
    TextView tvCardNumber;
    TextView tvCardTime;
    TextView tvCardTimeDes;
    ImageView ivSelectTime;
    RelativeLayout rlCountdownTime;
    TextView tvParticipationDankumu;
    TextView tvParticipationSendgift;
    RelativeLayout rlContentParent;
    //竖屏弹幕布局
    LinearLayout llResidueCardNumber;
    EditText etDanmuContent;
    LinearLayout llSendDanmuLayout;
    //竖屏礼物布局
    EditText etGiftNum;
    TextView tvGiftName;
    LinearLayout llGiftName;
    FrameLayout flSendGiftLayout;
    //竖屏文本过滤布局
    TextView tvSensitiveWord;


    //竖屏已经结束布局
    TextView tvResultStartDate;
    TextView tvResultEndDate;
    TextView tvResultParticipationWay;
    TextView tvResultCardNum;
    TextView tvResultUsername;

    //竖屏未开始结束布局
    TextView tvCardNowName;
    SimpleDraweeView sdvCollectCardNowend;
    TextView tvNowNoPerson;
    TextView tvNowUsername;
    //设置按钮
    TextView tvCollectCardStart;

    /**
     * Status codes named after the four panels; cardStatus starts at 0, which matches none of
     * them.
     */
    public static final int RECYCLE = 1;
    public static final int SETTING = 2;
    public static final int END = 3;
    public static final int NOWEND = 4;
    private int cardStatus;

    /**
     * Looks each view up by id in the inflated layout; an id absent from the layout leaves its
     * field null, and a widget of a different type than the field throws ClassCastException here.
     */
    private void initViews(View view) {
        collectCardCountdown = view.findViewById(R.id.collect_card_countdown);
        countDownTimerView = view.findViewById(R.id.cdt_view);
        mRecycleView = view.findViewById(R.id.collect_card_recycle_view);
        mSettingView = view.findViewById(R.id.collect_card_setting_view);
        mEndView = view.findViewById(R.id.collect_card_end_view);
        mNowendView = view.findViewById(R.id.collect_card_nowend_view);
        ivCollectCardBack = view.findViewById(R.id.iv_collect_card_back);
        tvCollectTitle = view.findViewById(R.id.tv_collect_title);
        tvCardName = view.findViewById(R.id.tv_card_name);
        tvCardNum = view.findViewById(R.id.tv_card_num);
        llResidueCardNumber = view.findViewById(R.id.ll_residue_card_number);
        rvCollectCardList = view.findViewById(R.id.rv_collect_card_list);
        collectCardListNoDataLayout = view.findViewById(R.id.collect_card_list_no_data_layout);

        tvCardNumber = view.findViewById(R.id.tv_card_number);
        tvCardTime = view.findViewById(R.id.tv_card_time);
        tvCardTimeDes = view.findViewById(R.id.tv_card_time_des);
        ivSelectTime = view.findViewById(R.id.iv_select_time);
        rlCountdownTime = view.findViewById(R.id.rl_countdown_time);
        tvParticipationDankumu = view.findViewById(R.id.tv_participation_dankumu);
        tvParticipationSendgift = view.findViewById(R.id.tv_participation_sendgift);
        etDanmuContent = view.findViewById(R.id.et_danmu_content);
        llSendDanmuLayout = view.findViewById(R.id.ll_send_danmu_layout);
        etGiftNum = view.findViewById(R.id.et_gift_num);
        tvGiftName = view.findViewById(R.id.tv_gift_name);
        llGiftName = view.findViewById(R.id.ll_gift_name);
        flSendGiftLayout = view.findViewById(R.id.fl_send_gift_layout);
        tvSensitiveWord = view.findViewById(R.id.tv_sensitive_word);
        tvResultStartDate = view.findViewById(R.id.tv_result_start_date);
        tvResultEndDate = view.findViewById(R.id.tv_result_end_date);
        tvResultParticipationWay = view.findViewById(R.id.tv_result_participation_way);
        tvResultCardNum = view.findViewById(R.id.tv_result_card_num);
        tvResultUsername = view.findViewById(R.id.tv_result_username);
        tvCardNowName = view.findViewById(R.id.tv_card_now_name);
        sdvCollectCardNowend = view.findViewById(R.id.sdv_collect_card_nowend);
        tvNowNoPerson = view.findViewById(R.id.tv_now_no_person);
        tvNowUsername = view.findViewById(R.id.tv_now_username);
        llNowHasPerson = view.findViewById(R.id.ll_now_has_person);
        tvCollectCardStart = view.findViewById(R.id.tv_collect_card_start);
        rlContentParent = view.findViewById(R.id.rl_content_parent);


    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Taps outside the window no longer cancel the dialog.
            dialog.setCanceledOnTouchOutside(false);
            mWindow = dialog.getWindow();
        }
        // Anchors the window to the bottom edge and applies the MyBottomDialog window animations.
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.MyBottomDialog);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.dimAmount = 0.0f;//透明
        // Edits to the attributes object take effect only once they are written back through
        // setAttributes.
        mWindow.setAttributes(params);
        // Height is the screen height minus the status bar, for example 2340 - 80 = 2260 px, so
        // the dialog ends just below the status bar.
        int height = SoftKeyboardUtil.getScreenHeight(getActivity()) - SoftKeyboardUtil.getStatusBarHeight(getActivity());
        // A zero difference falls back to MATCH_PARENT so the window is not laid out with zero
        // height.
        height = (height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height);
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);

    }

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public int setLayoutId() {
        return R.layout.collect_card_anchor_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound only after the base class has handled the view, so an override must call
        // super first before touching any view field.
        initViews(view);
    }

}
