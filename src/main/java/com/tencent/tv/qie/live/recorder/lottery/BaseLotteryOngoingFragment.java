/*
 * Shows the details of one running lottery, chosen by the raffle_id argument, with a countdown and
 * a live participant count. initData observes a fragment-scoped LotteryViewModel for the details
 * and then loads them. updateLotteryInfo fills in the prize, the count, the countdown and a
 * description. The fragment also listens for DANMU_EVENT_20013, whose JSON payload has a count hc
 * that can only raise the shown number. The back button posts events 27 and 20 on the default
 * EventBus, and the static sStyleType picks the theme the same way as in the gift selection
 * dialog.
 */
package com.tencent.tv.qie.live.recorder.lottery;

import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.RecorderControlEvent;
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryDetailsBean;
import com.tencent.tv.qie.live.recorder.lottery.model.LotteryViewModel;
import com.tencent.tv.qie.qiedanmu.core.DanmuPoster;
import com.tencent.tv.qie.util.NumberUtils;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

import tv.douyu.base.BaseDialogFragment;
import tv.douyu.portraitlive.customview.CountDownTimerView;

public class BaseLotteryOngoingFragment extends BaseDialogFragment{
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.tv_prize)
    protected TextView tvPrize;
    @BindView(R.id.tv_lottery_info)
    protected TextView tvLotteryInfo;
    @BindView(R.id.tv_join_people)
    protected TextView tvJoinPeople;
    @BindView(R.id.rl_container)
    protected RelativeLayout rlContainer;
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.count_down_view)
    protected CountDownTimerView countDownView;
    @BindView(R.id.rl_title)
    protected RelativeLayout rlTitle;
    private LotteryViewModel mViewModel;
    private String mRaffleId;//当前抽奖id
    /**
     * The participant count on screen. Danmu updates only ever raise it, while a details result
     * overwrites it with particpatesCount.
     */
    private int mJoinPeople=0;
    /**
     * Shared by every instance: 0 selects the theme without dim and any other value the dimmed
     * one. onDestroyView resets it to 0.
     */
    public static int sStyleType = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sStyleType == 0) {
            setStyle(0, R.style.MyDialogFragmentStyleWithoutDim);
        }else {
            setStyle(0, R.style.MyDialogFragmentStyle);
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_lottery_ongoing;
    }

    @OnClick(R.id.iv_back)
    void goBack() {
        // Posts event 27 and then event 20, with no bundle, unlike the back action in the gift
        // dialog.
        EventBus.getDefault().post(new RecorderControlEvent(27));
        EventBus.getDefault().post(new RecorderControlEvent(20));
    }

    @Override
    protected void initView() {
        super.initView();
        countDownView.setOnTimeCompleteListener(new CountDownTimerView.OnTimeCompleteListener() {
            @Override
            public void onTimeComplete() {
                // When the countdown ends, the timer shows 已结束 ("ended") in place of the time.
                countDownView.setText("已结束");
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        if (null != getArguments()) {
            // Without arguments mRaffleId stays null and is still passed to loadLotteryDetails.
            mRaffleId = getArguments().getString("raffle_id");
        }
        mViewModel = ViewModelProviders.of(this).get(LotteryViewModel.class);
        mViewModel.getLotteryDetailsData().observe(this, result -> {
            // A non-zero error leaves the fields as laid out, and the countdown is not started.
            if (result.getError() == 0) {
                updateLotteryInfo(result.getData());
            }
        });
        mViewModel.loadLotteryDetails(mRaffleId);
        DanmuPoster.observe(this, "DANMU_EVENT_20013", o -> {
            // The payload is cast to String and parsed by fastjson; the JSON key lid maps to id,
            // and only hc is used here.
            RafOnGoingBean rafOnGoingBean = JSON.parseObject((String) o, RafOnGoingBean.class);
            // Keeps the larger value: if hc 12 arrives after the count reached 15, the text still
            // shows 15.
            mJoinPeople = rafOnGoingBean.getHc() > mJoinPeople ? rafOnGoingBean.getHc() : mJoinPeople;
            tvJoinPeople.setText("已有"+mJoinPeople+"人参加");
        });
    }

    private void updateLotteryInfo(LotteryDetailsBean data) {
        tvPrize.setText("奖品："+data.prize);
        mJoinPeople = data.particpatesCount;
        tvJoinPeople.setText("已有"+mJoinPeople+"人参加");
        //设置倒计时
        long lastTime = data.startTs + data.interval - data.nowTime;
        countDownView.setVisibility(View.VISIBLE);
        countDownView.initTime(lastTime);
        countDownView.start();
        // raffleType 1 is shown as a danmu lottery with the required text. Any other value is
        // shown as a gift lottery with the gift count and name.
        if (data.raffleType == 1) {
            tvTitle.setText("弹幕抽奖");
            tvLotteryInfo.setText("数量："+data.prize_num+"个  弹幕："+data.danmuStr);
        }else {
            tvTitle.setText("礼物抽奖");
            tvLotteryInfo.setText("数量："+data.prize_num+"个  礼物：赠送"+data.giftNum+"个"+data.giftName);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Puts the shared style back to 0 so a later instance opens undimmed unless it is set
        // again.
        sStyleType = 0;
    }

    /**
     * Non-static inner class used only as the fastjson target for the 20013 payload; hc is the
     * field the observer reads.
     */
    class RafOnGoingBean implements Serializable{
        private int hc;
        @JSONField(name = "lid")
        private String id;
        private int rid;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getHc() {
            return hc;
        }

        public void setHc(int hc) {
            this.hc = hc;
        }

        public int getRid() {
            return rid;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }
    }
}
