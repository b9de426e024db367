/*
 * Shows record lists in five swipeable tabs, each a fragment, filtered to one of the last four
 * calendar months. initView builds the month labels, creates every fragment for the current month
 * and links the tab strip to the ViewPager. The month button opens a ConsumeDateDialog. A
 * ConsumeDateSelectEvent from the EventBus sets the chosen index and makes each fragment reload
 * for that month, and ConsumeBean events update the two total labels. The activity registers with
 * the default bus in onCreate and unregisters in onDestroy, so both handlers only fire while it
 * lives.
 */
package tv.douyu.view.activity;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.base.BaseBackActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.nbpk.R;
import tv.douyu.misc.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.MainViewPagerAdapter;
import tv.douyu.model.bean.ConsumeBean;
import tv.douyu.user.fragment.EganRechargeRecordFragment;
import com.tencent.tv.qie.usercenter.wallet.fragment.EquipRecordFragment;
import tv.douyu.user.fragment.TicksFragment;
import tv.douyu.view.dialog.ConsumeDateDialog;
import tv.douyu.view.eventbus.ConsumeDateSelectEvent;
import tv.douyu.view.eventbus.UpdateRankListEvent;
import tv.douyu.view.fragment.ConsumeRecordFragment;

public class ConsumeRecordActivity extends BaseBackActivity {

    @BindView(R.id.sc_consume)
    MagicIndicator mMagicIndicator;

    @BindView(R.id.vp_consume)
    ViewPager mVpConsume;

    @BindView(com.tencent.tv.qie.R.id.tv_consume_egan)
    TextView mTvConsumeEgan;

    @BindView(com.tencent.tv.qie.R.id.tv_consume_edan)
    TextView mTvConsumeEdan;

    @BindView(com.tencent.tv.qie.R.id.tv_select_date)
    TextView mTvSelectDate;

    @BindView(R.id.iv_back)
    ImageView mBack;

    /**
     * Index of the selected month in dateTitles, years and months; 0 is the current month, up to 3
     * for three months back.
     */
    private int datePosition;
    /**
     * Parallel arrays filled in initView: entry i holds the label, year and 1-based month for i
     * months before now.
     */
    private String[] dateTitles = new String[4];
    private String[] years = new String[4];
    private String[] months = new String[4];
    private Calendar calendar;
    private ToastUtils toastUtils;
    private EventBus eventBus;
    EganRechargeRecordFragment eganRechargeFragment;//鹅肝充值记录
    ConsumeRecordFragment eganConsumeFragment;//鹅肝消费记录
    TicksFragment ticksFragment;//门票消费记录
    ConsumeRecordFragment edanConsumeFragment;//鹅蛋消费记录
    EquipRecordFragment equipRecordFragment;//装备包使用记录

    /**
     * Tab labels in the same order as the fragment list built in initView; the tab strip and pager
     * match by index.
     */
    private String[] tabTitles = {
            "鹅肝充值", "鹅肝消费", "门票消费", "鹅蛋消费", "装备包使用"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.tencent.tv.qie.R.layout.activity_consume_record);
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        toastUtils = ToastUtils.getInstance();
    }

    /**
     * Hides the base class toolbar; the layout's own back image calls finish instead.
     */
    @Override
    public boolean getToolbarShow() {
        return false;
    }

    @Override
    protected void initView() {
        // The base runs this hook inside setContentView: bind here, before the views are used.
        ButterKnife.bind(this);
        mTvSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getContext(), "gift_consumption_record_date");
                // The dialog receives the selected index and the four labels to show.
                ConsumeDateDialog.Builder builder = new ConsumeDateDialog.Builder(ConsumeRecordActivity.this, datePosition, dateTitles);
                builder.create().show();
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        calendar = Calendar.getInstance();
        //Calendar.MONTH从0开始，i为0时即当前月份，依次往前取4个月
        for (int i = 0; i < 4; i++) {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            // MONTH is 0-based, so subtracting i - 1 gives the 1-based month i steps back; in
            // March (MONTH 2), i = 0..3 yields 3, 2, 1, then 0, which wraps below.
            month -= i - 1;
            // Values go down to -2 at most (January, i = 3), so adding 12 once and dropping a year
            // is enough; e.g. in January, i = 1 gives 0, turned into December of last year.
            if (month <= 0) {
                year--;
                month += 12;
            }
            dateTitles[i] = year + "年" + month + "月";
            years[i] = String.valueOf(year);
            months[i] = String.valueOf(month);
        }
        mTvSelectDate.setText(dateTitles[0]);
        // Every fragment starts on the current month, index 0, matching the label set just above.
        eganRechargeFragment = EganRechargeRecordFragment.Companion.newInstance(years[0], months[0]);
        eganConsumeFragment = ConsumeRecordFragment.newInstance(0, years[0], months[0]);
        ticksFragment = TicksFragment.Companion.newInstance(years[0], months[0]);
        edanConsumeFragment = ConsumeRecordFragment.newInstance(1, years[0], months[0]);
        equipRecordFragment = EquipRecordFragment.newInstance(years[0], months[0]);
        // Added in tabTitles order; moving one entry means moving its title too.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(eganRechargeFragment);
        fragments.add(eganConsumeFragment);
        fragments.add(ticksFragment);
        fragments.add(edanConsumeFragment);
        fragments.add(equipRecordFragment);

        MainViewPagerAdapter mVpHomeAdapter = new MainViewPagerAdapter(getSupportFragmentManager(),
                fragments);
        mVpHomeAdapter.setTitles(tabTitles);
        mVpConsume.setAdapter(mVpHomeAdapter);
        // With five pages, a limit of 4 keeps all of them alive, so the date handler can reload
        // every fragment, not only the visible one.
        mVpConsume.setOffscreenPageLimit(4);
        mVpConsume.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.e("tag", "onPageSelected");
                trackPageSelected(position);
                // Posted to the default bus on every page change for whatever subscribes to
                // UpdateRankListEvent.
                EventBus.getDefault().post(new UpdateRankListEvent());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabTitles[index]);
                simplePagerTitleView.setNormalColor(getResources().getColor(tv.douyu.base.R.color.color_black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(tv.douyu.base.R.color.color_black));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps the pager to that tab; swipes flow the other way
                        // through ViewPagerHelper.bind below.
                        mVpConsume.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(
                        getResources().getColor(com.torvevia.task.R.color.login_input_press));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mVpConsume);
    }

    /**
     * 用户页面埋点
     */
    private void trackPageSelected(int position) {
        // Only the first tab logs the egan event; every other tab, including the ticket and
        // equipment pages, logs the edan event.
        if (position == 0) {
            MobclickAgent.onEvent(this, "gift_consumption_record_egan");
        } else {
            MobclickAgent.onEvent(this, "gift_consumption_record_edan");
        }
    }

    /**
     * Runs on the main thread for each posted ConsumeDateSelectEvent; the position must be 0 to 3,
     * or the array lookups throw.
     */
    public void onEventMainThread(ConsumeDateSelectEvent dateEvent) {
        datePosition = dateEvent.position;
        // The label changes even when offline, while the fragments then keep the previous month's
        // rows.
        mTvSelectDate.setText(dateTitles[datePosition]);
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            toastUtils.toast(getString(com.torvevia.task.R.string.network_disconnect));
        } else {
            // Each fragment has its own reload call; all get the year and month strings at the new
            // index.
            eganRechargeFragment.setData(1, 0, years[datePosition], months[datePosition]);
            eganRechargeFragment.loadingMsg();
            eganConsumeFragment.loadData(years[datePosition], months[datePosition], "0");
            edanConsumeFragment.loadData(years[datePosition], months[datePosition], "0");
            ticksFragment.loadFromActivity(years[datePosition], months[datePosition]);
            // The equipment fragment's loading flags are reset before its loadData call for the
            // new month.
            equipRecordFragment.mIsFirstLoading = true;
            equipRecordFragment.mIsLoading = false;
            equipRecordFragment.loadData(years[datePosition], months[datePosition], 1);
        }
    }

    public void onEventMainThread(ConsumeBean consumeBean) {
        // The test looks at silver but divides gold: with silver 300 and gold 250 this shows 2,
        // and with silver 250 it shows 2.5.
        if (consumeBean.silver % 100 == 0 && mTvConsumeEgan != null) {
            mTvConsumeEgan.setText(String.valueOf(consumeBean.gold / 100));
        } else if (mTvConsumeEgan != null) {
            mTvConsumeEgan.setText(String.valueOf((double) consumeBean.gold / 100));
        }

        // String.valueOf of a number is never empty, so both texts below are always set; the raw
        // gold, 250 in the example, replaces the value written above.
        if (!TextUtils.isEmpty(String.valueOf(consumeBean.gold))) {
            mTvConsumeEgan.setText(String.valueOf(consumeBean.gold));
        }
        if (!TextUtils.isEmpty(String.valueOf(consumeBean.silver))) {
            mTvConsumeEdan.setText(String.valueOf(consumeBean.silver));
        }

    }

    @Override
    public void onDestroy() {
        // Unregisters after the base teardown, pairing with the register call in onCreate.
        super.onDestroy();
        eventBus.unregister(this);
    }
}
