/*
 * Screen listing a user's wallet records in five tabs: 鹅肝 recharge, 鹅肝 flow, ticket spending, 鹅蛋
 * records and equipment use, with one fragment per tab. initView builds labels for the current
 * month and the two before it, creates every fragment for the current month, and wires a ViewPager
 * with an indicator. Picking a month in the options picker calls the ConsumeDateSelectEvent
 * handler directly, which reloads all five fragments for that month. The activity registers with
 * EventBus in initView and unregisters in onDestroy. Besides date events, it receives ConsumeBean
 * events that fill in the today-spending line.
 */
package com.tencent.tv.qie.usercenter.wallet.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.usercenter.wallet.bean.ConsumeBean;
import com.tencent.tv.qie.usercenter.wallet.fragment.ConsumeRecordFragment;
import com.tencent.tv.qie.usercenter.wallet.fragment.EganRechargeRecordFragment;
import com.tencent.tv.qie.usercenter.wallet.fragment.EquipRecordFragment;
import com.tencent.tv.qie.usercenter.wallet.fragment.TicksFragment;
import tv.douyu.misc.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.douyu.base.util.IndicatorUtil;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.MainViewPagerAdapter;
import tv.douyu.view.eventbus.ConsumeDateSelectEvent;

public class ConsumeRecordActivity extends SoraActivity {
    /**
     * Static accessor used by the picker's button listeners to reach the picker field.
     */
    public static OptionsPickerView getPickerView(ConsumeRecordActivity consumeRecordActivity) {
        return consumeRecordActivity.pvOptions;
    }

    /**
     * Static bridge that lets the page-change listener reach the private analytics helper.
     */
    public static void reportTabPosition(ConsumeRecordActivity consumeRecordActivity, int i) {
        consumeRecordActivity.pushUMengData(i);
    }

    EganRechargeRecordFragment mEganRechargeFragment;

    MagicIndicator mMagicIndicator;
    EquipRecordFragment equipFragment;
    ConsumeRecordFragment eganFragment;
    ConsumeRecordFragment edanFragment;

    TicksFragment ticksFragment;

    ViewPager mVpConsume;
    private List<Fragment> mFragments;

    TextView mTvSelectDate;

    private ToastUtils mToastUtils;

    private EventBus mEventBus;

    /**
     * Index of the last month the user picked; it preselects that row when the picker is rebuilt.
     */
    private int mSelectPosition;


    private OptionsPickerView<String> pvOptions;


    /**
     * Titles are in the same order as the fragments added to mFragments, so tab i shows fragment
     * i.
     */
    private String[] mTitles = {"鹅肝充值", "鹅肝流水", "门票消费", "鹅蛋记录", "装备包使用"};

    /**
     * Month labels indexed by picker row; mYears and mMonths hold the same months at the same
     * indices as request parameters.
     */
    private String[] mDates = new String[3];


    private String[] mYears = new String[3];
    private String[] mMonths = new String[3];
    ImageView mBack;


    TextView tvConsumeToday;


    @Override
    public boolean getToolbarShow() {
        return false;
    }

    private void initIndicator() {


        IndicatorUtil.Companion companion = IndicatorUtil.Companion;
        ViewPager viewPager = this.mVpConsume;
        MagicIndicator magicIndicator = this.mMagicIndicator;
        List asList = Arrays.asList(this.mTitles);
        companion.buildTwoLevelIndicator(viewPager, magicIndicator, asList, null, R.color.color_yellow_ffe125);

    }

    /**
     * Builds a new picker each time the date label is tapped and shows it straight away. A
     * selection calls onEventMainThread with the chosen row instead of posting through EventBus.
     */
    private void initTimePickerView() {
        List asList = Arrays.asList(mDates);
        this.pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i, int i2, int i3, View view) {
                onEventMainThread(new ConsumeDateSelectEvent(i));
            }
        }).setLayoutRes(R.layout.layout_consume_record_time_picker, new CustomListener() {
            @Override
            public void customLayout(View view) {
                TextView tvCancel = (TextView) view.findViewById(com.tencent.tv.qie.qiedanmu.R.id.tv_cancel);
                TextView tvConfirm = (TextView) view.findViewById(com.tencent.tv.qie.qiedanmu.R.id.tv_confirm);
                // Cancel only dismisses the picker, so the selection listener never fires.
                tvCancel.setOnClickListener(v -> {
                    getPickerView(ConsumeRecordActivity.this).dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                tvConfirm.setOnClickListener(v -> {
                    // returnData passes the current row to the OnOptionsSelectListener and so
                    // triggers the reload; dismissal comes after it.
                    getPickerView(ConsumeRecordActivity.this).returnData();
                    getPickerView(ConsumeRecordActivity.this).dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }).setLineSpacingMultiplier(2.0f).setContentTextSize(20).build();
        pvOptions.setPicker(asList);
        // Clamps the preselected row to the three available months.
        pvOptions.setSelectOptions(mSelectPosition >= mDates.length ? 0 : mSelectPosition);

        pvOptions.show();


    }

    @Override
    public void initView() {

        // Views must be looked up before the listeners and texts below are applied to them.
        initViews();

        mEventBus = EventBus.getDefault();
        // Registering here is paired with the unregister in onDestroy; the ConsumeBean and
        // ConsumeDateSelectEvent handlers need this registration to receive posted events.
        mEventBus.register(this);
        mToastUtils = ToastUtils.getInstance();


        mTvSelectDate.setOnClickListener(v -> {
            MobclickAgent.onEvent(this.getContext(), "gift_consumption_record_date");
            this.initTimePickerView();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });


        mBack.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });


        // Calendar.MONTH is zero-based, so subtracting (months - 1) gives the current 1-based
        // month at index 0, the previous month at index 1 and the one before that at index 2. In
        // January (MONTH 0) index 0 is 1, index 1 becomes 0 and wraps to 12 of the previous year,
        // and index 2 becomes -1 and wraps to 11.
        Calendar currentDate = Calendar.getInstance();
        for (int months = 0; months < 3; months++) {
            int year = currentDate.get(Calendar.YEAR);
            int month = currentDate.get(Calendar.MONTH) - (months - 1);
            if (month <= 0) {
                year = year - 1;
                month = 12 + month;
            }
            mDates[months] = year + "年" + month + "月";
            mYears[months] = String.valueOf(year);
            mMonths[months] = String.valueOf(month);
        }


        mTvSelectDate.setText(mDates[0]);

        // Every fragment starts on the current month, which is index 0 of the arrays.
        mEganRechargeFragment = EganRechargeRecordFragment.Companion.newInstance(mYears[0], mMonths[0]);
        eganFragment = ConsumeRecordFragment.newInstance(0, mYears[0], mMonths[0]);
        ticksFragment = TicksFragment.Companion.newInstance(mYears[0], mMonths[0]);
        edanFragment = ConsumeRecordFragment.newInstance(1, mYears[0], mMonths[0]);
        equipFragment = EquipRecordFragment.newInstance(mYears[0], mMonths[0]);
        mFragments = new ArrayList<>();

        mFragments.add(mEganRechargeFragment);
        mFragments.add(eganFragment);
        mFragments.add(ticksFragment);
        mFragments.add(edanFragment);
        mFragments.add(equipFragment);


        MainViewPagerAdapter mainViewPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), mFragments);
        mainViewPagerAdapter.setTitles(mTitles);
        mVpConsume.setAdapter(mainViewPagerAdapter);
        // A limit of 4 keeps all five pages alive, which the date handler relies on when it
        // reloads every fragment at once.
        mVpConsume.setOffscreenPageLimit(4);

        mVpConsume.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int i, float f, int i2) {
            }

            public void onPageSelected(int i) {
                LogUtil.e("tag", "onPageSelected");
                // Any page change is reported; see pushUMengData for how positions map to events.
                ConsumeRecordActivity.reportTabPosition(ConsumeRecordActivity.this, i);
            }

            public void onPageScrollStateChanged(int i) {
            }
        });

        initIndicator();


    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_consume_record);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mEventBus.unregister(this);
    }

    /**
     * Position 0 logs the 鹅肝 event; every other tab, including tickets and equipment, logs the 鹅蛋
     * event.
     */
    private void pushUMengData(int pos) {
        if (pos == 0) {
            MobclickAgent.onEvent(this, "gift_consumption_record_egan");
        } else {
            MobclickAgent.onEvent(this, "gift_consumption_record_edan");
        }
    }


    private void initViews() {
        mBack = ((ImageView) findViewById(R.id.iv_back));
        mTvSelectDate = ((TextView) findViewById(R.id.tv_select_date));
        mMagicIndicator = ((MagicIndicator) findViewById(R.id.sc_consume));
        tvConsumeToday = ((TextView) findViewById(R.id.tv_consume_today));
        mVpConsume = ((ViewPager) findViewById(R.id.vp_consume));
    }

    /**
     * The date label updates even offline; the fragments are reloaded only when the network is
     * available, otherwise the user gets a toast instead.
     */
    public void onEventMainThread(ConsumeDateSelectEvent event) {

        mSelectPosition = event.position;

        mTvSelectDate.setText(mDates[event.position]);
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            mToastUtils.toast(getString(R.string.network_disconnect));
        } else {
            mEganRechargeFragment.setData(1, 0, mYears[mSelectPosition], mMonths[mSelectPosition]);
            mEganRechargeFragment.loadingMsg();
            eganFragment.loadData(mYears[mSelectPosition], mMonths[mSelectPosition], "1");
            edanFragment.loadData(mYears[mSelectPosition], mMonths[mSelectPosition], "0");
            ticksFragment.loadFromActivity(mYears[mSelectPosition], mMonths[mSelectPosition]);
            // The equipment fragment's loading flags are reset before its reload so the request
            // starts as a first page.
            equipFragment.mIsFirstLoading = true;
            equipFragment.mIsLoading = false;
            equipFragment.loadData(mYears[mSelectPosition], mMonths[mSelectPosition], 1);
        }
    }

    /**
     * Fills the today-spending line from a ConsumeBean posted through EventBus.
     */
    public void onEventMainThread(final ConsumeBean event) {


        final float gold = event.gold;

        final int i = event.silver % 100;

        String goldText = i == 0 ? String.valueOf(gold / 100.0f) : String.valueOf(gold / 100.0d);
        //如果有gold
        if (!TextUtils.isEmpty(String.valueOf(event.gold))) {
            goldText = String.valueOf(event.gold);
        }


        String silverText = String.valueOf("");
        //如果有银价
        if (!TextUtils.isEmpty(String.valueOf(event.silver))) {
            silverText = String.valueOf(event.silver);
        }


        // goldText and silverText, whichever branch set them, are placed into the consume_today
        // string resource in that order.
        final String format = String.format(getString(R.string.consume_today), goldText, silverText);
        tvConsumeToday.setText(format);
    }


}
