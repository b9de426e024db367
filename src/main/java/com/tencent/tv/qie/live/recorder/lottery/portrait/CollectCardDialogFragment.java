/*
 * Runs a streamer's card-collection dialog that shows one of several screens, chosen by the
 * "jump_type" argument: a list of past collections, a setup form, or a finished result. initView
 * wires the clicks, builds the view model and reads the arguments, which may start requests at
 * once. initData then attaches observers for three results from the view model: the card list, one
 * collection's detail, and the outcome of a new collection. To move to another screen the fragment
 * stores a target type and bundle, then dismisses itself. onDismiss posts them as a
 * RecorderControlEvent with code 35, while picking a gift posts code 24 carrying the current form
 * values.
 */
package com.tencent.tv.qie.live.recorder.lottery.portrait;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.RecorderControlEvent;
import com.tencent.tv.qie.live.recorder.lottery.LotteryTimeSelector;
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryDetailsBean;
import com.tencent.tv.qie.live.recorder.lottery.bean.MyLotteryBean;
import com.tencent.tv.qie.live.recorder.lottery.model.CollectCardViewModel;
import com.tencent.tv.qie.qiedanmu.data.gift.GiftBean;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.tencent.tv.qie.util.StringUtil;
import com.tencent.tv.qie.util.ViewModelProviders;

import de.greenrobot.event.EventBus;

import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter;
import tv.douyu.base.adapter.RecyclerViewHolder;
import tv.douyu.base.util.SoftKeyboardUtil;
import tv.douyu.base.util.ToastUtils;

public class CollectCardDialogFragment extends CollectCardBaseDialogFragment implements View.OnClickListener {

    /**
     * Screen picked from the arguments: 1 is the list, 2 the setup form, 3 the detail; the start
     * button also checks it, so in list mode that button only opens the setup screen.
     */
    private int mJumpType;
    /**
     * Set by the duration picker or from a loaded detail, and passed back to the picker as its
     * current choice; submission parses tvCardTime's text instead.
     */
    private int mTime; //集卡时长(分钟)
    /**
     * Remaining card count, taken from the list response or the "card_num" argument, and put into
     * each outgoing bundle so the next screen can show it.
     */
    private int residueCardNum;
    /**
     * Set by setDanmuGiftChangeViewStatus or from a passed gift, sent as the raffle type, and
     * decides which inputs canCommit checks.
     */
    private int cardType;  //1 弹幕  2 礼物
    private ToastUtils mToastUtils;

    private CollectCardViewModel mViewModel;

    //关闭后要打开的页面类型及参数
    private int selfType = -1;
    /**
     * Together with selfType (-1 means no follow-up screen), filled only by
     * showDialogFragmentEvent; a dismiss that does not go through that method leaves these unset,
     * so onDismiss posts nothing.
     */
    private Bundle selfBundle;


    /**
     * Order matters: mViewModel must exist before getArguMents, because several argument branches
     * call it at once.
     */
    @Override
    public void initView() {
        super.initView();
        mRootView.findViewById(R.id.rl_countdown_time).setOnClickListener(this);
        mRootView.findViewById(R.id.iv_collect_card_back).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_collect_card_start).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_gift_name).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_participation_dankumu).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_participation_sendgift).setOnClickListener(this);
        mRootView.findViewById(R.id.collect_card_root).setOnClickListener(this);
        mRootView.findViewById(R.id.dismiss_fragment_view).setOnClickListener(this);
        mToastUtils = ToastUtils.getInstance();
        mViewModel = ViewModelProviders.of(this).get(CollectCardViewModel.class);
        getArguMents();
    }

    @Override
    public void initData() {
        super.initData();
        setData();
    }

    private void setData() {
        loadCardList();
        loadCardDetail();
        loadSendCard();
    }

    /**
     * With no arguments, nothing here runs and no screen is chosen; each jump_type sets the
     * visible section, and types 2 and 3 may also load one collection's detail.
     */
    private void getArguMents() {
        if (getArguments() != null) {
            // Read up front but changed only for the detail screen; the cast requires the content
            // parent to sit in a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlContentParent.getLayoutParams();
            mJumpType = getArguments().getInt("jump_type");
            GiftBean bean;

            switch (mJumpType) {
                //集卡列表
                case 1:
                    mViewModel.roomQiecardList();
                    setViewStatus(1);
                    break;
                //集卡设置
                case 2:
                    setViewStatus(2);

                    // A gift in the arguments means the gift picker sent the form back; the gift
                    // id is kept as tvGiftName's tag, and submission reads that tag as the gift
                    // id.
                    bean = (GiftBean) getArguments().getSerializable("gift");
                    String gift_num = getArguments().getString("gift_num");

                    if (bean != null) {
                        cardType = 2;
                        tvGiftName.setText(bean.name);
                        tvGiftName.setTag(bean.giftId);
                        etGiftNum.setText(gift_num);
                        etGiftNum.setSelection(etGiftNum.getText().length());
                        setViewClickable(true);
                        setDanmuGiftChangeViewStatus(true);
                    } else {
                        setDanmuGiftChangeViewStatus(false);
                    }

                    // A raffle id in setup mode means an ongoing collection is being viewed: its
                    // detail is fetched and every input is locked, so the form is read-only.
                    String raffleId = getArguments().getString("raffleId");
                    if (StringUtil.hasData(raffleId)) {
                        mViewModel.getQiecardDetail(raffleId);
                        etGiftNum.clearFocus();
                        etDanmuContent.clearFocus();
                        tvCollectCardStart.setBackgroundResource(R.drawable.collect_card_underway_item_shape);
                        setViewClickable(false);
                    }

                    int card_num = getArguments().getInt("card_num");
                    residueCardNum = card_num;
                    // Zero leaves the layout's default text unchanged rather than showing "0".
                    if (card_num != 0) {
                        tvCardNum.setText("" + card_num);
                    }

                    int card_time = getArguments().getInt("collect_card_time");
                    if (card_time != 0) {
                        tvCardTime.setText("" + card_time);
                    }
                    break;
                //集卡详情
                case 3:
                    setViewStatus(3);
                    // Only the result screen stretches the content area to full height.
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    String rafId = getArguments().getString("raffleId");
                    if (StringUtil.hasData(rafId)) {
                        mViewModel.getQiecardDetail(rafId);
                        setViewClickable(false);
                    }
                    break;

            }

        }
    }

    /**
     * Locks or unlocks every setup control together; the EditTexts are also disabled and lose
     * their cursor, so they cannot be focused or edited.
     */
    private void setViewClickable(boolean clickable) {
        tvParticipationSendgift.setClickable(clickable);
        tvParticipationDankumu.setClickable(clickable);
        llGiftName.setClickable(clickable);
        tvCollectCardStart.setClickable(clickable);
        etGiftNum.setClickable(clickable);
        etGiftNum.setEnabled(clickable);
        etGiftNum.setCursorVisible(clickable);
        etDanmuContent.setClickable(clickable);
        etDanmuContent.setEnabled(clickable);
        etDanmuContent.setCursorVisible(clickable);
        rlCountdownTime.setClickable(clickable);
    }

    /**
     * 1 list, 2 setup, 3 finished result, 4 the now-end view; each case shows one section, hides
     * the other three and sets the back and start buttons. Any other value changes nothing.
     */
    private void setViewStatus(int type) {
        switch (type) {
            case 1:
                mRecycleView.setVisibility(View.VISIBLE);
                mSettingView.setVisibility(View.GONE);
                mEndView.setVisibility(View.GONE);
                mNowendView.setVisibility(View.GONE);
                ivCollectCardBack.setVisibility(View.GONE);
                tvCollectCardStart.setVisibility(View.VISIBLE);
                tvCollectCardStart.setText("发起");
                tvCollectTitle.setText("我的集卡");
                break;
            case 2:
                mSettingView.setVisibility(View.VISIBLE);
                mRecycleView.setVisibility(View.GONE);
                mEndView.setVisibility(View.GONE);
                mNowendView.setVisibility(View.GONE);
                ivCollectCardBack.setVisibility(View.VISIBLE);
                tvCollectCardStart.setVisibility(View.VISIBLE);
                tvCollectCardStart.setText("开始");
                tvCollectTitle.setText("集卡设置");
                break;
            case 3:
                mEndView.setVisibility(View.VISIBLE);
                mRecycleView.setVisibility(View.GONE);
                mSettingView.setVisibility(View.GONE);
                mNowendView.setVisibility(View.GONE);
                ivCollectCardBack.setVisibility(View.VISIBLE);
                tvCollectCardStart.setVisibility(View.GONE);
                llResidueCardNumber.setVisibility(View.GONE);
                break;
            case 4:
                mNowendView.setVisibility(View.VISIBLE);
                mRecycleView.setVisibility(View.GONE);
                mSettingView.setVisibility(View.GONE);
                mEndView.setVisibility(View.GONE);
                ivCollectCardBack.setVisibility(View.VISIBLE);
                tvCollectCardStart.setVisibility(View.GONE);
                llResidueCardNumber.setVisibility(View.GONE);
                break;
        }
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //集卡时长选择
            case R.id.rl_countdown_time:
                ivSelectTime.setImageResource(R.drawable.triangle_up_gray);
                // The drop-down is as wide as the duration row and 123dp tall, converted to
                // pixels; mTime preselects the current duration.
                LotteryTimeSelector selector = new LotteryTimeSelector(getContext(), false, rlCountdownTime.getMeasuredWidth(), DisPlayUtil.dip2px(getContext(), 123), mTime);
                selector.setListener(time -> {
                    // A zero result keeps the previous duration, but colours and the arrow are
                    // still restored, so closing the picker always resets the row.
                    if (time != 0) {
                        mTime = time;
                        tvCardTime.setText("" + mTime);
                    }
                    tvCardTime.setTextColor(mActivity.getResources().getColor(R.color.black_text));
                    tvCardTimeDes.setTextColor(mActivity.getResources().getColor(R.color.black_text));
                    ivSelectTime.setImageResource(R.drawable.triangle_down_gray);
                });
                selector.showAsDropDown(rlCountdownTime);
                break;
            case R.id.iv_collect_card_back:
                // Back always returns to the list screen through the dismiss-then-post path.
                showDialogFragmentEvent(1, new Bundle());
                break;
            //选中弹幕
            case R.id.tv_participation_dankumu:
                setDanmuGiftChangeViewStatus(false);
                break;
            //选中礼物
            case R.id.tv_participation_sendgift:
                etGiftNum.requestFocus();
                setDanmuGiftChangeViewStatus(true);
                break;
            case R.id.ll_gift_name:
                // Dismissing directly leaves selfType at -1, so onDismiss posts nothing; event 24
                // instead carries the form, including the duration parsed from tvCardTime as a
                // whole number. It comes back later as jump_type 2 arguments with "gift",
                // "gift_num", "card_num" and "collect_card_time".
                dismiss();
                Bundle gift = new Bundle();
                gift.putString("gift_num", etGiftNum.getText().toString());
                gift.putString("come_from", "collect_card");
                gift.putInt("collect_card_time", Integer.valueOf(tvCardTime.getText().toString()));
                gift.putInt("card_num", residueCardNum);
                EventBus.getDefault().post(new RecorderControlEvent(24, gift));
                break;
            //开始或发起按钮
            case R.id.tv_collect_card_start:
                // In list mode "start" just opens an empty setup screen, passing the remaining
                // card count.
                if (mJumpType == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("card_num", residueCardNum);
                    showDialogFragmentEvent(2, bundle);
                    return;
                }
                if (canCommit()) {
                    String time = tvCardTime.getText().toString();
                    // Minutes are sent as seconds: a duration of "10" becomes "600". Both the
                    // danmu text and the gift fields are sent whatever cardType is; the server is
                    // told which one applies through cardType.
                    mViewModel.sendQiecard("", 1 + "", cardType + "", etDanmuContent.getText().toString() + "", tvGiftName.getTag() + "", tvGiftName.getText().toString() + "", etGiftNum.getText().toString() + "", Integer.valueOf(time) * 60 + "");
                }
                break;
            case R.id.collect_card_root:
                // Tapping the dialog body only closes the keyboard, so the tap does not reach the
                // dismiss area.
                if (SoftKeyboardUtil.isSoftShowing(mActivity)) {
                    SoftKeyboardUtil.hideSoftKeyboardForWindow(mActivity);
                }
                break;
            case R.id.dismiss_fragment_view:
                // Outside the content, the first tap closes an open keyboard and only a later tap
                // closes the dialog.
                if (SoftKeyboardUtil.isSoftShowing(mActivity)) {
                    SoftKeyboardUtil.hideSoftKeyboardForWindow(mActivity);
                } else {
                    dismiss();
                }
                break;
        }
    }

    /**
     * 弹幕礼物切换
     *
     * @param isGift true是礼物 false是弹幕
     */
    private void setDanmuGiftChangeViewStatus(boolean isGift) {
        // Highlights the chosen option, shows only its input area, and sets cardType to 2 for gift
        // or 1 for danmu.
        if (isGift) {
            tvParticipationSendgift.setTextColor(mActivity.getResources().getColor(R.color.color_white));
            tvParticipationDankumu.setTextColor(mActivity.getResources().getColor(R.color.FE380C));
            tvParticipationSendgift.setBackgroundResource(R.drawable.collect_card_setting_select_shape);
            tvParticipationDankumu.setBackgroundResource(R.drawable.collect_card_setting_defult_select_shape);
            llSendDanmuLayout.setVisibility(View.GONE);
            flSendGiftLayout.setVisibility(View.VISIBLE);
            cardType = 2;
        } else {
            tvParticipationDankumu.setTextColor(mActivity.getResources().getColor(R.color.color_white));
            tvParticipationSendgift.setTextColor(mActivity.getResources().getColor(R.color.FE380C));
            tvParticipationDankumu.setBackgroundResource(R.drawable.collect_card_setting_select_shape);
            tvParticipationSendgift.setBackgroundResource(R.drawable.collect_card_setting_defult_select_shape);
            llSendDanmuLayout.setVisibility(View.VISIBLE);
            flSendGiftLayout.setVisibility(View.GONE);
            cardType = 1;
        }
    }

    private void loadCardList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        rvCollectCardList.setLayoutManager(linearLayoutManager);
        // The adapter is created once; the observer below only swaps its data.
        AbstractCommonSingleTypeAdapter<MyLotteryBean> adapter = new AbstractCommonSingleTypeAdapter<MyLotteryBean>(mActivity, R.layout.collect_card_list_item, linearLayoutManager) {

            @Override
            public void convert(RecyclerViewHolder holder, MyLotteryBean myLotteryBean) {
                // raffleType 1 is shown as danmu participation, and any other value as gift.
                holder.setText(R.id.tv_participation_way, myLotteryBean.raffleType == 1 ? "弹幕参与" : "礼物参与");
                holder.setText(R.id.tv_participation_date, DateUtils.getTimeStr(myLotteryBean.createTs));
                holder.setOnClickListener(R.id.item_root_view, v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("raffleId", myLotteryBean.raffleId);
                    bundle.putInt("card_num", residueCardNum);
                    // An ongoing collection (status 4) opens in the setup screen, where
                    // getArguMents locks it as read-only; any other status opens the result
                    // screen.
                    showDialogFragmentEvent(myLotteryBean.status == 4 ? 2 : 3, bundle);
                });
                // Only statuses 4 and 5 set the status label; other values leave it unchanged.
                switch (myLotteryBean.status) {
                    //集卡进行中
                    case 4:
                        holder.setText(R.id.tv_collectcard_status, "进行中");
                        holder.setBackGround(R.id.tv_collectcard_status, R.drawable.collect_card_underway_item_shape);
                        break;
                    //集卡结束
                    case 5:
                        holder.setText(R.id.tv_collectcard_status, "已结束");
                        holder.setBackGround(R.id.tv_collectcard_status, R.drawable.collect_card_end_item_shape);
                        break;
                }
            }
        };
        rvCollectCardList.setAdapter(adapter);
        mViewModel.getCardList().observe(this, result -> {
            // The remaining card count is updated first; zero greys out and disables the start
            // button, so no new collection can be opened.
            if (result.getError() == 0 && result.getData() != null) {
                tvCardNum.setText("" + result.getData().cardNum);
                residueCardNum = result.getData().cardNum;
                if (result.getData().cardNum == 0) {
                    tvCollectCardStart.setBackgroundResource(R.drawable.collect_card_end_item_shape);
                    tvCollectCardStart.setEnabled(false);
                } else {
                    tvCollectCardStart.setBackgroundResource(R.drawable.collect_card_start_shape);
                    tvCollectCardStart.setEnabled(true);
                }

                // An empty list shows the placeholder without calling setmDatas; a failed response
                // also shows the placeholder.
                if (result.getData().cardList.isEmpty()) {
                    collectCardListNoDataLayout.setVisibility(View.VISIBLE);
                } else {
                    adapter.setmDatas(result.getData().cardList);
                    collectCardListNoDataLayout.setVisibility(View.GONE);
                }
            } else {
                collectCardListNoDataLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Checks only the inputs for the current cardType and toasts the first problem found; the
     * duration is not checked here.
     */
    private boolean canCommit() {
        if (cardType == 1) {
            if (TextUtils.isEmpty(etDanmuContent.getText().toString())
            ) {
                mToastUtils.toast("请输入集卡弹幕");
                return false;
            }
        }
        if (cardType == 2) {
            if (TextUtils.isEmpty(etGiftNum.getText().toString())) {
                mToastUtils.toast("请输入礼物个数");
                return false;
            }
            if (TextUtils.isEmpty(tvGiftName.getText().toString())) {
                mToastUtils.toast("请选择礼物");
                return false;
            }
        }
        return true;
    }

    private void loadCardDetail() {
        // Used by both setup mode and detail mode; it locks the inputs before branching, so any
        // status other than 4 or 5 just leaves the form locked.
        mViewModel.getCardQiecardDetail().observe(this, result -> {
            if (result.getError() == 0 && result.getData() != null) {
                LotteryDetailsBean bean = result.getData();
                setViewClickable(false);
                switch (bean.status) {
                    //进行中
                    case 4:
                        setViewStatus(2);
                        etDanmuContent.setText(bean.danmuStr + "");
                        etGiftNum.setText(bean.giftNum + "");
                        tvGiftName.setText(bean.giftName + "");
                        etGiftNum.setTextColor(mActivity.getResources().getColor(R.color.tertiary_text));
                        etDanmuContent.setTextColor(mActivity.getResources().getColor(R.color.tertiary_text));
                        tvCardTime.setTextColor(mActivity.getResources().getColor(R.color.tertiary_text));
                        tvCardTimeDes.setTextColor(mActivity.getResources().getColor(R.color.tertiary_text));
                        tvGiftName.setTextColor(mActivity.getResources().getColor(R.color.tertiary_text));
                        // rafTimeout is in seconds, matching what submission sends: 1800 becomes
                        // 30 minutes.
                        mTime = bean.rafTimeout / 60;
                        tvCardTime.setText("" + mTime);

                        if (bean.raffleType == 1) {
                            setDanmuGiftChangeViewStatus(false);
                        } else {
                            setDanmuGiftChangeViewStatus(true);
                        }
                        collectCardCountdown.setVisibility(View.VISIBLE);
                        // Starts the countdown from the server's interval, shown only for an
                        // ongoing collection.
                        countDownTimerView.initTime(bean.interval);
                        countDownTimerView.start();
                        break;
                    //结束
                    case 5:
                        setViewStatus(3);
                        tvResultStartDate.setText(DateUtils.getTimeStr(bean.startTs));
                        tvResultEndDate.setText(DateUtils.getTimeStr(bean.endTs));
                        tvResultParticipationWay.setText(bean.raffleType == 1 ? "弹幕参与" : "礼物参与");
                        tvResultCardNum.setText(bean.prize_num + "张");
                        // Only the first winner is shown; with no winners, or a null first entry,
                        // the text is "无".
                        if (bean.luckyList != null && bean.luckyList.size() > 0 && bean.luckyList.get(0) != null) {
                            tvResultUsername.setText("@" + bean.luckyList.get(0).nickname);
                        } else {
                            tvResultUsername.setText("无");
                        }

                        break;
                }

            }
        });
    }

    //创建新集卡
    private void loadSendCard() {
        // Error 0 goes back to the list, which loads fresh data; error 11 shows the sensitive-word
        // hint instead of a toast; any other error hides that hint and shows the server's message.
        mViewModel.getCardCommitData().observe(this, result -> {
            if (result.getError() == 0) {
                showDialogFragmentEvent(1, new Bundle());
                tvSensitiveWord.setVisibility(View.GONE);
            } else if (result.getError() == 11) {
                tvSensitiveWord.setVisibility(View.VISIBLE);
            } else {
                tvSensitiveWord.setVisibility(View.GONE);
                mToastUtils.showToast(result.getMsg(), Toast.LENGTH_SHORT);
            }

        });
    }

    /**
     * Stores the target before dismissing, because onDismiss reads it.
     */
    private void showDialogFragmentEvent(int type, Bundle bundle) {
        selfBundle = bundle;
        selfType = type;
        dismiss();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Posting only when a target was stored keeps plain closes, such as the outside tap or the
        // gift-picker jump, from opening another screen.
        if (selfBundle != null && selfType != -1) {
            // jump_type goes into the same bundle that getArguMents reads, so its value says which
            // screen the bundle is meant for.
            selfBundle.putInt("jump_type", selfType);
            EventBus.getDefault().post(new RecorderControlEvent(35, selfBundle));
        }
    }

    @Override
    public void onPause() {
        // Hides the keyboard before pausing so it does not stay open after the dialog leaves the
        // foreground.
        SoftKeyboardUtil.hideSoftKeyboard(mActivity);
        super.onPause();

    }
}
