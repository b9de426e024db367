/*
 * Shows a bottom-sheet dialog where a host sets up a lottery: a prize name, a prize count capped
 * at 10, and a type chosen with a segment control (type 1 takes a danmu text, type 2 takes a gift
 * and a gift count). It also shows a duration in minutes and submits everything through
 * LotteryViewModel. The "jump_type" argument picks the starting state: 0 starts blank, 1 loads an
 * existing raffle by "raffle_id" and locks the form, and 2 or 3 refill the form from an
 * "edit_info" bundle. Results come back through the view model's observed LiveData, and navigation
 * is done by posting RecorderControlEvent codes on EventBus. The fields mLotteryType, mTime and
 * mRaffleId are shared by the observers, the click handlers and submit().
 */
package com.tencent.tv.qie.live.recorder.lottery.portrait;

import android.annotation.TargetApi;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.tencent.tv.qie.live.R;

import com.tencent.tv.qie.live.recorder.RecorderControlEvent;
import com.tencent.tv.qie.live.recorder.lottery.LotteryTimeSelector;
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryDetailsBean;
import com.tencent.tv.qie.live.recorder.lottery.model.LotteryViewModel;
import com.tencent.tv.qie.net.retrofit.entity.HttpResult;
import com.tencent.tv.qie.qiedanmu.data.gift.GiftBean;
import com.tencent.tv.qie.util.DisPlayUtil;

import de.greenrobot.event.EventBus;

import tv.douyu.base.BaseDialogFragment;
import tv.douyu.base.util.SoftKeyboardUtil;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.eventbus.RaffleListRefreshEvent;

public class PortraitLotteryPrizeSettingFragment extends BaseDialogFragment {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.rlContainer)
    RelativeLayout rlContainer;
    @BindView(R.id.etPrize)
    EditText etPrize;
    @BindView(R.id.etPrizeNum)
    EditText etPrizeNum;
    @BindView(R.id.lotteryTab)
    SegmentControl lotteryTab;
    @BindView(R.id.llSetting)
    LinearLayout llSetting;
    @BindView(R.id.llDanmuLottery)
    LinearLayout llDanmuLottery;
    @BindView(R.id.etDanmu)
    EditText etDanmu;
    @BindView(R.id.llGiftLottery)
    LinearLayout llGiftLottery;
    @BindView(R.id.etGiftNum)
    EditText etGiftNum;
    @BindView(R.id.etGiftName)
    EditText etGiftName;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.lotterySelector)
    RelativeLayout lotterySelector;
    @BindView(R.id.lotteryTime)
    TextView lotteryTime;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.lotterySelectorTag)
    ImageView lotterySelectorTag;
    @BindView(R.id.viewLoading)
    ProgressWheel viewLoading;
    @BindView(R.id.rlReset)
    RelativeLayout rlReset;
    @BindView(R.id.tvRedBtn)
    TextView tvRedBtn;
    @BindView(R.id.tvReset)
    TextView tvReset;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;

    private LotteryViewModel mViewModel;
    /**
     * Lottery type sent on submit: 1 is danmu, 2 is gift, always the selected segment index plus
     * one.
     */
    private int mLotteryType = 1;
    /**
     * Lottery duration in minutes; submit() multiplies it by 60, so 5 becomes 300.
     */
    private int mTime;
    /**
     * Id of an existing raffle, passed with every commit; null for a blank form and set back to
     * null after a successful server reset.
     */
    private String mRaffleId;
    /**
     * Gift picked on the gift screen, set only for jump type 2; the gift branch of submit() reads
     * its giftId, so that branch needs it non-null.
     */
    private GiftBean mGiftBean;
    private int mJumpType = 0;
    private ToastUtils mToastUtils;
    private LotteryDetailsBean mLotteryDetailsBean;
    /**
     * The mSave fields hold values read from the "edit_info" bundle by makeEditInfo(), which
     * initData() then copies into the inputs.
     */
    private String mSavePrizeName = "";
    private String mSavePrizeNum = "";
    private int mSaveLotteryType = 1;
    private String mSaveDanmuStr = "";
    private String mSaveGiftNum = "";
    private String mSaveGiftName = "";
    /**
     * Static flag set by the caller before showing: 0 selects the style without dim, 1 selects the
     * dimmed style and blocks starting a lottery from here. onDestroyView() puts it back to 0, so
     * each show needs it set again.
     */
    public static int sStyleType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sStyleType == 0) {
            setStyle(STYLE_NORMAL, R.style.MyDialogFragmentStyleWithoutDim);
        } else {
            setStyle(STYLE_NORMAL, R.style.MyDialogFragmentStyle);
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.MyBottomDialog);

        // Sizes the sheet to the screen height minus the status bar; if that difference is 0,
        // MATCH_PARENT is used instead, so the window is never given a zero height.
        int screenHeight = SoftKeyboardUtil.getScreenHeight(getActivity()) - SoftKeyboardUtil.getStatusBarHeight(getActivity());
        if (screenHeight == 0) {
            screenHeight = WindowManager.LayoutParams.MATCH_PARENT;
        }
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, screenHeight);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_portrait_lottery_prize_setting;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Colours the first 6 characters gray and the rest red; the agreement text must be at
        // least 6 characters long, or setSpan throws.
        SpannableStringBuilder builder = new SpannableStringBuilder(tvAgreement.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_text_gray_02));
        builder.setSpan(span, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_red_FF5655));
        builder.setSpan(span2, 6, tvAgreement.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(builder);

        lotteryTab.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // Segment index 0 maps to type 1 (danmu) and index 1 to type 2 (gift).
                mLotteryType = index + 1;
                updateLotteryType(index);
            }
        });

        mToastUtils = ToastUtils.getInstance();

        // 禁用输入框状态自动恢复的功能
        etPrize.setSaveEnabled(false);
        // The form text always comes from arguments or loaded details in initData(), so saved view
        // state must not overwrite it.
        etPrizeNum.setSaveEnabled(false);
        etDanmu.setSaveEnabled(false);
        etGiftNum.setSaveEnabled(false);
        etGiftName.setSaveEnabled(false);

        etPrizeNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 什么都不做
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 什么都不做
            }

            @Override
            public void afterTextChanged(Editable s) {
                /*
                 * 防止开头输入0，如"01"，07"等无法输入
                 */
                String str = s.toString();
                // Drops a leading zero only when more than one character is present, so "07"
                // becomes "7" while a lone "0" stays; the replace runs this watcher again on the
                // new text.
                if (s.toString().length() > 1 && str.startsWith("0")) {
                    s.replace(0, 1, "");
                }

                // 防止输入超过10
                if (!TextUtils.isEmpty(etPrizeNum.getText().toString()) &&
                        Integer.parseInt(etPrizeNum.getText().toString()) > 10) {
                    // For example "15" parses to 15, which is more than 10, so the text becomes
                    // "10" with the cursor at the end; setText runs the watcher again, which then
                    // sees 10 and stops.
                    etPrizeNum.setText("10");
                    etPrizeNum.setSelection(etPrizeNum.getText().toString().length());
                    return;
                }
            }
        });

        etGiftNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = etGiftNum.getText().toString();
                // String.matches needs the whole text to match, so only an exact "0" is cleared;
                // "05" is left as it is.
                if (str.matches("^0")) {
                    etGiftNum.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The view model is scoped to this fragment, so its LiveData lives as long as this dialog.
        mViewModel = ViewModelProviders.of(this).get(LotteryViewModel.class);
        if (getArguments() != null) {
            mJumpType = getArguments().getInt("jump_type");
            // Jump types 2 and 3 take mTime from the "edit_info" bundle in makeEditInfo(); if that
            // bundle is missing, mTime stays 0.
            if (mJumpType == 2 || mJumpType == 3) {
                // 什么都不做
            } else {
                mTime = 5;
            }

            switch (mJumpType) {
                case 0:
                    mLotteryType = 1;
                    break;

                case 1:
                    mRaffleId = getArguments().getString("raffle_id");
                    // Hides the settings behind the progress wheel until the details observer
                    // below shows them again.
                    showLoading(true);
                    mViewModel.loadLotteryDetails(mRaffleId);
                    break;

                case 2:
                    // Must run before the copies below; with no bundle, the mSave fields keep
                    // their defaults of empty strings and type 1.
                    makeEditInfo();
                    mGiftBean = (GiftBean) getArguments().getSerializable("gift");
                    // Converts the saved type (1 or 2) into a segment index (0 or 1) so the tab
                    // and the visible section match mLotteryType.
                    int index = mSaveLotteryType - 1;// mSaveLotteryType是1或2，而index是0或者1
                    etPrize.setText(mSavePrizeName);
                    etPrizeNum.setText(mSavePrizeNum);
                    mLotteryType = mSaveLotteryType;
                    etDanmu.setText(mSaveDanmuStr);
                    etGiftNum.setText(mSaveGiftNum);
                    // The gift name comes from the newly picked gift instead of the saved inputs,
                    // so mGiftBean must be present here.
                    etGiftName.setText(mGiftBean.name);
                    lotteryTab.setSelectedIndex(index);
                    updateLotteryType(index);
                    break;

                case 3:
                    makeEditInfo();
                    int i = mSaveLotteryType - 1;// mSaveLotteryType是1或者2，i是0或者1
                    etPrize.setText(mSavePrizeName);
                    etPrizeNum.setText(mSavePrizeNum);
                    mLotteryType = mSaveLotteryType;
                    etDanmu.setText(mSaveDanmuStr);
                    etGiftNum.setText(mSaveGiftNum);
                    etGiftName.setText(mSaveGiftName);
                    lotteryTab.setSelectedIndex(i);
                    updateLotteryType(i);
                    break;
            }
        }

        // On a successful commit, posts RaffleListRefreshEvent, shows the review notice and leaves
        // through showMyLotteryDialog(); on failure it only shows the server message.
        mViewModel.getLotteryCommitData().observe(this, new Observer<HttpResult<Object>>() {
            @Override
            public void onChanged(@Nullable HttpResult<Object> result) {
                if (result.getError() == 0) {
                    EventBus.getDefault().post(new RaffleListRefreshEvent());
                    mToastUtils.toast("抽奖申请将在3-5分钟完成审核");
                    showMyLotteryDialog();
                } else {
                    mToastUtils.toast(result.getMsg());
                }
            }
        });

        // The progress wheel is hidden in both branches; on success the loaded type replaces
        // mLotteryType before updateLotteryInfo() fills and locks the form.
        mViewModel.getLotteryDetailsData().observe(this, new Observer<HttpResult<LotteryDetailsBean>>() {
            @Override
            public void onChanged(@Nullable HttpResult<LotteryDetailsBean> result) {
                if (result.getError() == 0) {
                    showLoading(false);
                    mLotteryDetailsBean = result.getData();
                    mLotteryType = mLotteryDetailsBean.raffleType;
                    updateLotteryInfo(result.getData());
                } else {
                    showLoading(false);
                    mToastUtils.toast(result.getMsg());
                }
            }
        });

        // On a successful server reset, the form goes back to a blank danmu lottery, like
        // resetLottery(), but mRaffleId is also cleared, so the next commit carries no raffle id.
        mViewModel.getResetLotteryData().observe(this, new Observer<HttpResult<String>>() {
            @Override
            public void onChanged(@Nullable HttpResult<String> result) {
                if (result.getError() == 0) {
                    EventBus.getDefault().post(new RaffleListRefreshEvent());
                    clearInputBox();
                    mRaffleId = null;
                    mToastUtils.toast(result.getMsg());
                    lotteryTab.setSelectedIndex(0);
                    canClick(true);
                    updateLotteryType(0);
                    mLotteryType = 1;

                    tvTip.setTextColor(mActivity.getResources().getColor(R.color.color_white_percent_50));
                    tvTip.setText("用户需赠送给你所指定的礼物方可抽奖");
                    rlReset.setVisibility(View.GONE);
                    tvSubmit.setVisibility(View.VISIBLE);
                    tvSubmit.setBackgroundColor(mActivity.getResources().getColor(R.color.color_red_FF5655));
                    tvSubmit.setText("提交抽奖申请");
                } else {
                    mToastUtils.toast(result.getMsg());
                }
            }
        });

        // On success, posts the refresh event and then code 23, the same code every exit path here
        // posts.
        mViewModel.getStartLotteryData().observe(this, new Observer<HttpResult<String>>() {
            @Override
            public void onChanged(@Nullable HttpResult<String> result) {
                if (result.getError() == 0) {
                    EventBus.getDefault().post(new RaffleListRefreshEvent());
                    mToastUtils.toast(result.getMsg());
                    EventBus.getDefault().post(new RecorderControlEvent(23));
                } else {
                    mToastUtils.toast(result.getMsg());
                }
            }
        });

        // For jump type 1 this shows 5 until the loaded details replace it in updateLotteryInfo().
        lotteryTime.setText(mTime + "分钟");
    }

    @OnClick(R.id.ivBack)
    void goBack() {
        showMyLotteryDialog();
    }

    @OnClick(R.id.rlContainer)
    void dismissFragment() {
        dismiss();
    }

    @OnClick(R.id.tvSubmit)
    void submit() {
        // canCommit() shows its own toast, so a failed check returns here silently.
        if (canCommit()) {
            if (mLotteryType == 1) {
                // A danmu lottery sends empty gift fields and a gift count of 0; the duration goes
                // in seconds, so 10 minutes is sent as 600.
                mViewModel.lotteryCommit(etPrize.getText().toString(), etPrizeNum.getText().toString(),
                        mLotteryType, etDanmu.getText().toString(), "", "", 0, mTime * 60, mRaffleId);
            } else {
                // A gift lottery parses the gift count; canCommit() has already rejected an empty
                // count, and mGiftBean must be set for giftId.
                mViewModel.lotteryCommit(etPrize.getText().toString(), etPrizeNum.getText().toString(),
                        mLotteryType, "", mGiftBean.giftId, etGiftName.getText().toString(),
                        Integer.parseInt(etGiftNum.getText().toString()), mTime * 60, mRaffleId);
            }
        }
    }

    @OnClick(R.id.etGiftName)
    void selectGift() {
        // Posts the current inputs with code 24, then code 23; the keys in getEditInfo() are the
        // ones makeEditInfo() reads when the form is reopened with "edit_info".
        EventBus.getDefault().post(new RecorderControlEvent(24, getEditInfo()));
        EventBus.getDefault().post(new RecorderControlEvent(23));
    }

    @OnClick(R.id.lotterySelector)
    void slectTime() {
        // The arrow points up while the drop-down is open; the listener turns it back down whether
        // or not a time was picked.
        lotterySelectorTag.setImageResource(R.drawable.triangle_up_gray);
        // The drop-down is as wide as the time row, 140dp high, and starts at the current mTime.
        LotteryTimeSelector selector = new LotteryTimeSelector(getContext(), false, lotterySelector.getMeasuredWidth(),
                DisPlayUtil.dip2px(getContext(), 140), mTime);
        selector.setListener(new LotteryTimeSelector.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int timeSelected) {
                // A selection of 0 keeps the previous duration.
                if (timeSelected != 0) {
                    mTime = timeSelected;
                    lotteryTime.setText(mTime + "分钟");
                }

                lotterySelectorTag.setImageResource(R.drawable.triangle_down_gray);
            }
        });
        selector.showAsDropDown(lotterySelector);
    }

    @OnClick(R.id.tvReset)
    void reset() {
        showResetConfirmDialog();
    }

    @OnClick(R.id.tvAgreement)
    void showAgreement() {
        // Passes this fragment's own arguments along with code 30, then posts code 23.
        EventBus.getDefault().post(new RecorderControlEvent(30, getArguments()));
        EventBus.getDefault().post(new RecorderControlEvent(23));
    }

    /**
     * Posts code 23 and then code 20; the back button and a successful commit both leave through
     * here.
     */
    private void showMyLotteryDialog() {
        EventBus.getDefault().post(new RecorderControlEvent(23));
        EventBus.getDefault().post(new RecorderControlEvent(20));
    }

    /**
     * Checks run in order and stop at the first failure, with one toast each; only the fields of
     * the current lottery type are checked.
     */
    private boolean canCommit() {
        if (TextUtils.isEmpty(etPrize.getText().toString())) {
            mToastUtils.toast("请输入奖品名称");
            return false;
        } else if (TextUtils.isEmpty(etPrizeNum.getText().toString())) {
            mToastUtils.toast("请输入奖品数量");
            return false;
        } else if (mLotteryType == 1 && TextUtils.isEmpty(etDanmu.getText().toString())) {
            mToastUtils.toast("请输入抽奖弹幕");
            return false;
        } else if (mLotteryType == 2 && TextUtils.isEmpty(etGiftNum.getText().toString())) {
            mToastUtils.toast("请输入礼物个数");
            return false;
        } else if (mLotteryType == 2 && TextUtils.isEmpty(etGiftName.getText().toString())) {
            mToastUtils.toast("请选择礼物");
            return false;
        }

        return true;
    }

    @Override
    public void onPause() {
        // toggleSoftInput flips the keyboard state, so it is called only while the keyboard is
        // showing, to close it and not open it; peekDecorView() checks the window without creating
        // its decor view.
        if (mActivity.getWindow().peekDecorView() != null && isSoftShowing()) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        super.onPause();
    }

    /**
     * 是否显示loading
     *
     * @param isShow
     */
    private void showLoading(boolean isShow) {
        // The progress wheel and the settings panel are always shown one at a time.
        viewLoading.setVisibility(isShow ? View.VISIBLE : View.GONE);
        llSetting.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * Index 0 shows the danmu section and hides the tip line; any other index shows the gift
     * section and the tip.
     */
    private void updateLotteryType(int index) {
        if (index == 0) {
            llDanmuLottery.setVisibility(View.VISIBLE);
            llGiftLottery.setVisibility(View.GONE);
            tvTip.setVisibility(View.INVISIBLE);
        } else {
            llDanmuLottery.setVisibility(View.GONE);
            llGiftLottery.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the form from a loaded raffle and locks it; raffleType 1 or 2 becomes segment index 0
     * or 1, and the footer changes with status: 1 (under review) shows a faded submit bar, 2
     * (approved) offers to start, 3 (rejected) offers to refill and shows rejectDesc, and 5
     * (ended) shows a gray bar. Any other status leaves the footer as it was.
     */
    private void updateLotteryInfo(LotteryDetailsBean bean) {
        canClick(false);

        lotteryTab.setSelectedIndex(bean.raffleType - 1);
        updateLotteryType(bean.raffleType - 1);

        etPrize.setText(bean.prize);
        etPrizeNum.setText(String.valueOf(bean.prize_num));

        if (bean.raffleType == 1) {
            etDanmu.setText(bean.danmuStr);
        } else {
            etGiftNum.setText(String.valueOf(bean.giftNum));
            etGiftName.setText(bean.giftName);
        }

        // The listener keeps the status from this load, so a later status change takes effect only
        // after the details are loaded again.
        tvRedBtn.setOnClickListener(view -> redBtnClick(bean.status));
        // rafTimeout is in seconds and integer division truncates: 300 gives 5, and 90 gives 1.
        mTime = bean.rafTimeout / 60;
        lotteryTime.setText(mTime + "分钟");

        switch (bean.status) {
            case 1:
                rlReset.setVisibility(View.GONE);
                tvSubmit.setVisibility(View.VISIBLE);
                tvSubmit.setBackgroundColor(mActivity.getResources().getColor(R.color.color_red_50_FF5655));
                tvSubmit.setText("审核中，请稍等");
                break;

            case 2:
                rlReset.setVisibility(View.VISIBLE);
                tvSubmit.setVisibility(View.GONE);
                tvRedBtn.setText("开启抽奖");
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText("抽奖审核已通过，点击下方按钮开始抽奖");
                tvTip.setTextColor(mActivity.getResources().getColor(R.color.color_green_3DC46E));
                tvReset.setVisibility(View.VISIBLE);
                break;

            case 3:
                rlReset.setVisibility(View.VISIBLE);
                tvSubmit.setVisibility(View.GONE);
                tvRedBtn.setText("重新填写");
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText("抽奖申请未通过，原因：" + bean.rejectDesc);
                tvTip.setTextColor(mActivity.getResources().getColor(R.color.color_red_FF5655));
                tvReset.setVisibility(View.GONE);
                break;

            case 5:
                rlReset.setVisibility(View.GONE);
                tvSubmit.setVisibility(View.VISIBLE);
                tvSubmit.setBackgroundColor(mActivity.getResources().getColor(R.color.color_gray_3F3D3D));
                tvSubmit.setText("已结束");
                break;
        }
    }

    /**
     * Status 2 starts the lottery for mRaffleId unless sStyleType is 1, which only shows a toast;
     * status 3 clears the form for a new entry; any other status does nothing.
     */
    private void redBtnClick(int status) {
        if (status == 2) {// red btn --> 开始抽奖
            if (sStyleType == 1) {
                mToastUtils.toast("请在直播中开始抽奖");
            } else {
                mViewModel.startLottery(mRaffleId);
            }
        } else if (status == 3) {// red btn --> 重新填写
            resetLottery();
        }
    }

    /**
     * Resets only the local form, with no network call: inputs are cleared, the duration goes back
     * to 5, editing is unlocked and the type returns to danmu. mRaffleId is kept, so the next
     * submit still sends the same raffle id.
     */
    private void resetLottery() {
        clearInputBox();
        lotteryTab.setSelectedIndex(0);
        canClick(true);
        updateLotteryType(0);
        mLotteryType = 1;

        tvTip.setTextColor(mActivity.getResources().getColor(R.color.color_white_percent_50));
        tvTip.setText("用户需赠送给你所指定的礼物方可抽奖");
        rlReset.setVisibility(View.GONE);
        tvSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setBackgroundColor(mActivity.getResources().getColor(R.color.color_red_FF5655));
        tvSubmit.setText("提交抽奖申请");
    }

    /**
     * Choosing the positive button runs resetLottery(), the same local reset as the refill button;
     * either button closes the dialog first.
     */
    private void showResetConfirmDialog() {
        MyAlertDialog resetDialog = new MyAlertDialog(mActivity);
        resetDialog.msg_txt.setGravity(Gravity.CENTER);
        resetDialog.setMessage("重置后，将会重新进行审核，\n确认重置吗");
        resetDialog.setPositiveBtn("重置");
        resetDialog.setNegativeBtn("取消");
        resetDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                resetDialog.dismiss();
                resetLottery();
            }

            @Override
            public void negativeEvent() {
                resetDialog.dismiss();
            }
        });
        resetDialog.setCancelable(true);
        resetDialog.show();
    }

    /**
     * Locks or unlocks the form: the tab, the text fields, the gift picker, the submit bar and the
     * time row. tvSubmit is a ButterKnife click target, so setClickable(false) also blocks
     * submit() while a loaded raffle is shown.
     */
    private void canClick(boolean canClick) {
        lotteryTab.setCanSwitch(canClick);
        etPrize.setFocusable(canClick);
        etPrize.setFocusableInTouchMode(canClick);
        etPrize.setEnabled(canClick);
        etPrize.setClickable(canClick);

        etPrizeNum.setFocusable(canClick);
        etPrizeNum.setFocusableInTouchMode(canClick);
        etPrizeNum.setEnabled(canClick);
        etPrizeNum.setClickable(canClick);

        etDanmu.setFocusable(canClick);
        etDanmu.setFocusableInTouchMode(canClick);
        etDanmu.setEnabled(canClick);
        etDanmu.setClickable(canClick);

        // The gift count field only has its focus toggled, and the gift name only has its click
        // and enabled state toggled.
        etGiftNum.setFocusable(canClick);
        etGiftNum.setFocusableInTouchMode(canClick);

        etGiftName.setClickable(canClick);
        etGiftName.setEnabled(canClick);

        tvSubmit.setClickable(canClick);
        lotterySelector.setClickable(canClick);
    }

    private void clearInputBox() {
        etPrize.setText("");
        etPrizeNum.setText("");
        etDanmu.setText("");
        etGiftNum.setText("");
        etGiftName.setText("");
        // Clearing also puts the duration back to the default of 5 minutes.
        mTime = 5;
        lotteryTime.setText(mTime + "分钟");
    }

    /**
     * The gift name is not stored; for jump type 2 it comes from the newly picked gift.
     */
    private Bundle getEditInfo() {
        Bundle bundle = new Bundle();
        bundle.putString("prize_name", etPrize.getText().toString());
        bundle.putString("prize_num", etPrizeNum.getText().toString());
        bundle.putString("danmu_str", etDanmu.getText().toString());
        bundle.putString("gift_num", etGiftNum.getText().toString());
        bundle.putInt("raf_type", mLotteryType);
        bundle.putInt("raf_time", mTime);
        bundle.putString("raffle_id", mRaffleId);

        return bundle;
    }

    private void makeEditInfo() {
        // Callers reach here only after initData() has checked that the arguments are not null; a
        // missing "edit_info" bundle leaves every field unchanged.
        Bundle bundle = getArguments().getBundle("edit_info");
        if (bundle != null) {
            mSavePrizeName = bundle.getString("prize_name");
            mSavePrizeNum = bundle.getString("prize_num");
            mSaveDanmuStr = bundle.getString("danmu_str");
            mSaveGiftNum = bundle.getString("gift_num");
            mSaveLotteryType = bundle.getInt("raf_type");
            mTime = bundle.getInt("raf_time");
            mRaffleId = bundle.getString("raffle_id");
        }
    }

    @Override
    public void onDestroyView() {
        // Resets the static style flag so the next show starts from the non-dim style unless the
        // caller sets it again.
        sStyleType = 0;
        super.onDestroyView();

    }

    private boolean isSoftShowing() {
        return SoftKeyboardUtil.isSoftShowing(mActivity);
    }

    /**
     * Height of the on-screen button bar, found as the real display height minus the usable
     * height; for example 2340 real and 2214 usable gives 126, and no bar gives 0.
     */
    @TargetApi(17)
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }
}
