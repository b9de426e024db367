/*
 * Side dialog where a streamer fills in, submits, views and restarts a lottery request in one of
 * two modes chosen by a segment tab: a danmu-keyword mode or a gift mode. initData reads a
 * jump_type argument and either starts blank, loads an existing request through LotteryViewModel,
 * or restores fields that getEditInfo packed before the gift picker was opened. The view model's
 * three LiveData results are observed there and drive the UI. mLotteryType and mTime are shared by
 * the tab listener, the time selector, submit and the edit bundle, so they must stay in step with
 * what the views show. Other screens are reached by posting RecorderControlEvent codes on
 * EventBus.
 */
package com.tencent.tv.qie.live.recorder.lottery.landscape;

import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.RecorderControlEvent;
import com.tencent.tv.qie.live.recorder.lottery.BaseLotteryGiftSelectFragment;
import com.tencent.tv.qie.live.recorder.lottery.LotteryTimeSelector;
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryDetailsBean;
import com.tencent.tv.qie.live.recorder.lottery.model.LotteryViewModel;
import com.tencent.tv.qie.qiedanmu.data.gift.GiftBean;
import com.tencent.tv.qie.util.DisPlayUtil;

import de.greenrobot.event.EventBus;

import tv.douyu.base.BaseDialogFragment;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.view.dialog.MyAlertDialog;

/**
 * Uses mWindow, mWidth, mHeight and mActivity, which are not declared here and so come from
 * BaseDialogFragment.
 */
public class LandscapeLotteryPrizeSettingFragment extends BaseDialogFragment {

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.rlReset)
    RelativeLayout rlReset;
    @BindView(R.id.tvRedBtn)
    TextView tvRedBtn;
    @BindView(R.id.lotteryTab)
    SegmentControl lotteryTab;
    @BindView(R.id.llDanmuLottery)
    LinearLayout llDanmuLottery;
    @BindView(R.id.llGiftLottery)
    LinearLayout llGiftLottery;
    @BindView(R.id.tvReset)
    TextView tvReset;
    @BindView(R.id.etPrize)
    EditText etPrize;
    @BindView(R.id.etPrizeNum)
    EditText etPrizeNum;
    @BindView(R.id.etDanmu)
    EditText etDanmu;
    @BindView(R.id.etGiftName)
    EditText etGiftName;
    @BindView(R.id.etGiftNum)
    EditText etGiftNum;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.lotterySelectorTag)
    ImageView lotterySelectorTag;
    @BindView(R.id.lotteryTime)
    TextView lotteryTime;
    @BindView(R.id.lotterySelector)
    RelativeLayout lotterySelector;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    /**
     * showLoading swaps this with viewLoading, so only one of them is visible at a time.
     */
    @BindView(R.id.llSetting)
    LinearLayout llSetting;
    @BindView(R.id.viewLoading)
    ProgressWheel viewLoading;
    /**
     * Made invisible in danmu mode by updateLotteryType; its text and color are rewritten by
     * updateLotteryInfo and resetLottery.
     */
    @BindView(R.id.tvTip)
    TextView tvTip;

    private int mLotteryType = 1;// 1：弹幕抽奖；2：礼物抽奖
    /**
     * Copied from the jump_type argument: 0 starts empty, 1 loads an existing request, and 2 and 3
     * restore a saved edit bundle. It stays 0 when there are no arguments.
     */
    private int mJumpType = 0;
    /**
     * Gift passed back under the gift argument when jump_type is 2; its giftId is sent on a
     * gift-mode submit.
     */
    private GiftBean mGiftBean;

    private BaseLotteryGiftSelectFragment mGiftSelectFragment;

    /**
     * Form values read from the edit_info bundle by makeEditInfo, then pushed back into the views
     * in initData.
     */
    private String mSavePrizeName = "";
    private String mSavePrizeNum = "";
    private int mSaveLotteryType = 1;
    private String mSaveDanmuStr = "";
    private String mSaveGiftNum = "";
    private String mSaveGiftName = "";

    /**
     * Draw delay in minutes; submit multiplies it by 60, so 5 is sent as 300 seconds.
     */
    private int mTime;

    private LotteryViewModel mViewModel;
    private ToastUtils mToastUtils;
    /**
     * Id of an existing request, from raffle_id for jump_type 1 or from the edit bundle. It is
     * passed to lotteryCommit and startLottery and is null for a fresh form.
     */
    private String mRaffleId;
    private LotteryDetailsBean mLotteryDetailsBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style; the window geometry is applied later in onStart, once the window
        // exists.
        setStyle(STYLE_NO_FRAME, R.style.MyDialogFragmentStyleWithoutDim);
    }

    @Override
    public void onStart() {
        super.onStart();
        mWindow.setGravity(Gravity.END | Gravity.TOP);
        mWindow.setWindowAnimations(R.style.RightDialog);
        // The panel is pinned top-right at full height and 70/133 of the width; a width of 1330
        // gives 700. Multiplying before dividing keeps the integer result from being truncated
        // early.
        mWindow.setLayout((mWidth * 70) / 133, mHeight);
        // Pan mode shifts the window instead of resizing it, so the focused field stays visible
        // when the keyboard opens.
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_lottery_prize_setting;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();


        // Colors the agreement text in two parts: the first six characters gray, the rest red. The
        // split index is fixed, so the text must have at least six characters or setSpan throws.
        SpannableStringBuilder spBuilder = new SpannableStringBuilder(tvAgreement.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_text_gray_02));
        spBuilder.setSpan(colorSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_red_FF5655));
        spBuilder.setSpan(redSpan, 6, tvAgreement.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spBuilder);

        lotteryTab.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {

                // Tab indices 0 and 1 map to lottery types 1 and 2.
                mLotteryType = index + 1;

                updateLotteryType(index);

            }
        });

        mToastUtils = ToastUtils.getInstance();

        // With state saving off, the framework does not restore these fields on recreation; their
        // contents come only from initData and user input.
        etPrize.setSaveEnabled(false);
        etPrizeNum.setSaveEnabled(false);
        etDanmu.setSaveEnabled(false);
        etGiftNum.setSaveEnabled(false);
        etGiftName.setSaveEnabled(false);
        etPrizeNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes one leading zero per pass. Because s.replace re-enters this watcher,
                // input like 007 loses its zeros one at a time until it reads 7. A value above 10
                // is then replaced by 10 with the cursor at the end; 10 passes both checks, so the
                // recursion stops there.
                String sss = s.toString();
                if (s.toString().length() > 1 && sss.startsWith("0")) {
                    s.replace(0, 1, "");
                }

                if (!TextUtils.isEmpty(etPrizeNum.getText().toString()) && Integer.parseInt(etPrizeNum.getText().toString()) > 10) {
                    etPrizeNum.setText("10");
                    etPrizeNum.setSelection(etPrizeNum.getText().toString().length());
                }

            }
        });
        etGiftNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                // Same rules as the prize count: leading zeros are dropped and the value is capped
                // at 10.
                String sss = s.toString();
                if (s.toString().length() > 1 && sss.startsWith("0")) {
                    s.replace(0, 1, "");
                }
                if (!TextUtils.isEmpty(etGiftNum.getText().toString()) && Integer.parseInt(etGiftNum.getText().toString()) > 10) {
                    etGiftNum.setText("10");
                    etGiftNum.setSelection(etGiftNum.getText().toString().length());
                }

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Scoped to this fragment; its three LiveData results are observed further down.
        mViewModel = ViewModelProviders.of(this).get(LotteryViewModel.class);

        if (getArguments() != null) {
            mJumpType = getArguments().getInt("jump_type");
            // Jump types 2 and 3 take mTime from the edit bundle in makeEditInfo, and every other
            // type starts at 5 minutes.
            if (mJumpType == 2 || mJumpType == 3) {

            } else {
                mTime = 5;
            }

            switch (mJumpType) {
                case 0:
                    mLotteryType = 1;
                    break;
                case 1:// 正常数据初始化
                    mRaffleId = getArguments().getString("raffle_id");
                    // The form stays hidden behind the loading wheel until the details observer
                    // answers.
                    showLoading(true);
                    mViewModel.loadLotteryDetails(mRaffleId);
                    break;
                case 2:// 选择礼物或编辑后跳转过来
                    // makeEditInfo must run first, so the saved fields, mTime and mRaffleId are
                    // filled before they are copied into the views. A saved type of 2 gives tab
                    // index 1 and shows the gift panel.
                    makeEditInfo();
                    mGiftBean = (GiftBean) getArguments().getSerializable("gift");

                    int index = mSaveLotteryType - 1;

                    etPrize.setText(mSavePrizeName);
                    etPrizeNum.setText(mSavePrizeNum);
                    mLotteryType = mSaveLotteryType;
                    etDanmu.setText(mSaveDanmuStr);
                    etGiftNum.setText(mSaveGiftNum);
                    // Here the gift name comes from the returned gift rather than from the bundle.
                    etGiftName.setText(mGiftBean.name);
                    lotteryTab.setSelectedIndex(index);
                    updateLotteryType(index);
                    break;
                case 3:// 礼物选择取消跳转过来
                    makeEditInfo();
                    // Same restore as case 2, except the gift name comes from mSaveGiftName and
                    // mGiftBean is left unset.
                    index = mSaveLotteryType - 1;

                    etPrize.setText(mSavePrizeName);
                    etPrizeNum.setText(mSavePrizeNum);
                    mLotteryType = mSaveLotteryType;
                    etDanmu.setText(mSaveDanmuStr);
                    etGiftNum.setText(mSaveGiftNum);
                    etGiftName.setText(mSaveGiftName);
                    lotteryTab.setSelectedIndex(index);
                    updateLotteryType(index);
                    break;
                default:
                    break;
            }

        }


        // 抽奖申请返回结果
        mViewModel.getLotteryCommitData().observe(this, s -> {
            // On success the pending-review toast is shown and showMyLotteryDialog posts its
            // events; on failure only the server message is shown.
            if (s.getError() == 0) {
                mToastUtils.toast("抽奖申请将在3-5分钟完成审核");
                showMyLotteryDialog();
            } else {
                mToastUtils.toast(s.getMsg());
            }
        });

        // 获取抽奖详细数据返回结果
        mViewModel.getLotteryDetailsData().observe(this, s -> {
            // On a non-zero error the loading wheel is hidden and the message is shown.
            if (s.getError() == 0) {
                // The type is taken from the server, so a later edit bundle or submit uses the
                // loaded mode.
                showLoading(false);
                mLotteryDetailsBean = s.getData();
                mLotteryType = mLotteryDetailsBean.raffleType;
                updateLotteryInfo(s.getData());
            } else {
                showLoading(false);
                mToastUtils.toast(s.getMsg());
            }
        });

        // 开始抽奖（审核通过）
        mViewModel.getStartLotteryData().observe(this, s -> {
            if (s.getError() == 0) {
                mToastUtils.toast(s.getMsg());
                // Both paths show the server message, but only success posts event 23.
                EventBus.getDefault().post(new RecorderControlEvent(23));
            } else {
                mToastUtils.toast(s.getMsg());
            }
        });


        // Runs after the switch, so the label shows mTime whether it came from the default or the
        // bundle. For jump_type 1, updateLotteryInfo rewrites it once the details arrive.
        lotteryTime.setText(mTime + "分钟");
    }

    @OnClick(R.id.ivBack)
    void goBack() {
        // Back posts the same events as a successful submit.
        showMyLotteryDialog();
    }

    @OnClick(R.id.tvAgreement)
    void showAgreement() {
        // Forwards this dialog's own arguments with event 30, then posts event 23.
        EventBus.getDefault().post(new RecorderControlEvent(30, getArguments()));
        EventBus.getDefault().post(new RecorderControlEvent(23));
    }

    /**
     * 提交抽奖申请
     */
    @OnClick(R.id.tvSubmit)
    void submit() {
        // canCommit shows its own toast and stops at the first empty field. Danmu mode sends the
        // keyword with empty gift fields and a zero count. Gift mode sends the gift id, name and
        // parsed count. The delay goes out in seconds, so 10 minutes is sent as 600.
        if (!canCommit()) {
            return;
        }
        if (mLotteryType == 1) {
            mViewModel.lotteryCommit(etPrize.getText().toString(), etPrizeNum.getText().toString(), mLotteryType, etDanmu.getText().toString(), "", "", 0, mTime * 60, mRaffleId);
        } else {
            // Gift mode reads mGiftBean.giftId, which is set only on the jump_type 2 path.
            mViewModel.lotteryCommit(etPrize.getText().toString(), etPrizeNum.getText().toString(), mLotteryType, "", mGiftBean.giftId, etGiftName.getText().toString(), Integer.parseInt(etGiftNum.getText().toString()), mTime * 60, mRaffleId);
        }
    }

    @OnClick(R.id.etGiftName)
    void selectGift() {
        // getEditInfo packs the form under the same keys that makeEditInfo reads back.
        EventBus.getDefault().post(new RecorderControlEvent(24, getEditInfo()));
        EventBus.getDefault().post(new RecorderControlEvent(23));
    }

    @OnClick(R.id.lotterySelector)
    void slectTime() {
        lotterySelectorTag.setImageResource(R.drawable.triangle_up_white);
        // The selector gets the row's measured width, a 123dp height and the current minutes; the
        // arrow icon points up while it is open.
        LotteryTimeSelector selector = new LotteryTimeSelector(getContext(), true, lotterySelector.getMeasuredWidth(), DisPlayUtil.dip2px(getContext(), 123.0F), mTime);
        selector.setListener(new LotteryTimeSelector.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int time) {
                // A time of 0 leaves mTime and the label unchanged; the arrow is turned back down
                // either way.
                if (time != 0) {
                    mTime = time;
                    lotteryTime.setText(mTime + "分钟");
                }
                lotterySelectorTag.setImageResource(R.drawable.triangle_down_white);
            }

        });
        selector.showAsDropDown(lotterySelector);
    }

    @OnClick(R.id.tvReset)
    void reset() {
        showResetConfirmDialog();

    }


    /**
     * Always posts event 23 first and then event 20.
     */
    private void showMyLotteryDialog() {
        EventBus.getDefault().post(new RecorderControlEvent(23));
        EventBus.getDefault().post(new RecorderControlEvent(20));
    }

    /**
     * Fields are checked in order, and only the first empty one produces a toast. The danmu
     * keyword is required only in type 1 and the gift fields only in type 2. Counts need no range
     * check here because the watchers already cap them at 10.
     */
    private boolean canCommit() {
        if (TextUtils.isEmpty(etPrize.getText().toString())) {
            mToastUtils.toast("请输入奖品名称");
            return false;
        }
        if (TextUtils.isEmpty(etPrizeNum.getText().toString())) {
            mToastUtils.toast("请输入奖品数量");
            return false;
        }

        if (mLotteryType == 1 && TextUtils.isEmpty(etDanmu.getText().toString())) {
            mToastUtils.toast("请输入抽奖弹幕");
            return false;
        }

        if (mLotteryType == 2) {
            if (TextUtils.isEmpty(etGiftNum.getText().toString())) {
                mToastUtils.toast("请输入礼物个数");
                return false;

            }
            if (TextUtils.isEmpty(etGiftName.getText().toString())) {
                mToastUtils.toast("请选择礼物");
                return false;

            }
        }
        return true;

    }

    @Override
    public void onPause() {
        // Hides the keyboard before pausing. peekDecorView returns null when the window has no
        // decor yet, and then nothing is done.
        View view = mActivity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputmanger != null) {
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        super.onPause();
    }


    private void showLoading(boolean show) {
        viewLoading.setVisibility(show ? View.VISIBLE : View.GONE);
        llSetting.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * 更新抽奖类型
     */
    private void updateLotteryType(int index) {
        // Index 0 shows the danmu fields and makes the tip invisible while it still takes space;
        // any other index shows the gift fields and the tip.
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
     * 更新抽奖信息（接口返回的）
     */
    private void updateLotteryInfo(LotteryDetailsBean data) {
        // A loaded request starts read-only, and only resetLottery makes it editable again. The
        // server type is 1-based, so type 2 selects tab index 1.
        canClick(false);
        lotteryTab.setSelectedIndex(data.raffleType - 1);
        updateLotteryType(data.raffleType - 1);
        etPrize.setText(data.prize);
        etPrizeNum.setText(String.valueOf(data.prize_num));
        if (data.raffleType == 1) {
            etDanmu.setText(data.danmuStr);
        } else {
            etGiftNum.setText(String.valueOf(data.giftNum));
            etGiftName.setText(data.giftName);
        }

        // The listener captures the status from this load: 2 starts the draw, 3 clears the form,
        // and any other status does nothing.
        tvRedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redBtnClick(data.status);
            }
        });

        // The cast applies before the division, and integer division drops the leftover seconds,
        // so an interval of 330 gives 5 minutes.
        mTime = (int) data.interval / 60;
        lotteryTime.setText(mTime + "分钟");

        // Statuses with no case here, such as 4, leave the buttons and tip as they were.
        switch (data.status) {
            case 1://审核中
                rlReset.setVisibility(View.GONE);
                tvSubmit.setVisibility(View.VISIBLE);
                tvSubmit.setBackgroundColor(mActivity.getResources().getColor(R.color.color_gray_3F3D3D));
                tvSubmit.setText("审核中，请稍等");
                break;
            case 2://审核通过,可以抽奖
                rlReset.setVisibility(View.VISIBLE);
                tvSubmit.setVisibility(View.GONE);
                tvRedBtn.setText("开启抽奖");
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText("抽奖审核已通过，点击下方按钮开始抽奖");
                tvTip.setTextColor(mActivity.getResources().getColor(R.color.color_green_3DC46E));
                tvReset.setVisibility(View.VISIBLE);
                break;
            case 3://审核未通过，可以重新输入信息
                rlReset.setVisibility(View.VISIBLE);
                tvSubmit.setVisibility(View.GONE);
                tvRedBtn.setText("重新填写");
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText("抽奖申请未通过，原因：" + data.rejectDesc);
                tvTip.setTextColor(mActivity.getResources().getColor(R.color.color_red_FF5655));
                tvReset.setVisibility(View.GONE);
                break;
            case 5://已结束
                rlReset.setVisibility(View.GONE);
                tvSubmit.setVisibility(View.VISIBLE);
                tvSubmit.setBackgroundColor(mActivity.getResources().getColor(R.color.color_gray_3F3D3D));
                tvSubmit.setText("已结束");
                break;
            default:
                break;

        }

    }

    /**
     * The status is the value captured when the details were loaded; it is not fetched again on
     * click.
     */
    private void redBtnClick(int status) {
        if (status == 2) {
            mViewModel.startLottery(mRaffleId);
        } else if (status == 3) {

            resetLottery();
        }
    }

    /**
     * Returns to an editable, empty danmu form with a 5-minute delay and the red submit button.
     * mRaffleId is kept, so a later submit still carries the loaded id.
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

    private void showResetConfirmDialog() {
        // Confirming dismisses the dialog and then runs the same resetLottery as the red button
        // does for status 3.
        MyAlertDialog resetDialog = new MyAlertDialog(mActivity);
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
     * Called with false for a loaded request and with true on reset, to lock or unlock the tab,
     * the fields, the time row and submit.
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
        etGiftNum.setFocusable(canClick);
        etGiftNum.setFocusableInTouchMode(canClick);
        etGiftName.setClickable(canClick);
        etGiftName.setEnabled(canClick);
        tvSubmit.setClickable(canClick);
        lotterySelector.setClickable(canClick);
    }

    /**
     * Clearing the count fields re-enters their watchers, which skip empty text. The delay goes
     * back to its 5-minute default.
     */
    private void clearInputBox() {
        etPrize.setText("");
        etPrizeNum.setText("");
        etDanmu.setText("");
        etGiftNum.setText("");
        etGiftName.setText("");
        mTime = 5;
        lotteryTime.setText(mTime + "分钟");
    }

    /**
     * Keys must match makeEditInfo. The gift name is not stored, so a return with jump_type 3
     * restores it as empty.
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
        // getBundle returns null when edit_info is absent, so jump types 2 and 3 need it among the
        // arguments.
        Bundle bundle = getArguments().getBundle("edit_info");
        mSavePrizeName = bundle.getString("prize_name");
        mSavePrizeNum = bundle.getString("prize_num");
        mSaveDanmuStr = bundle.getString("danmu_str");
        mSaveGiftNum = bundle.getString("gift_num");
        mSaveLotteryType = bundle.getInt("raf_type");
        mTime = bundle.getInt("raf_time");
        mRaffleId = bundle.getString("raffle_id");
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
