/*
 * Shows exchange records on two pages, one fragment for type "1" and one for "0". The pages can be
 * switched by a segment control or by swiping, and each side updates the other. The intent extra
 * "mRewardType" chooses which page opens first and whether an adapter is set at all.
 */
package tv.douyu.view.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sevenheaven.segmentcontrol.SegmentControl;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.live.R;
import tv.douyu.misc.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.control.MainViewPagerAdapter;
import tv.douyu.view.fragment.ExchangeRecordFragment;

public class ExchangeRecordActivity extends SoraActivity {
    public SegmentControl segmentControl;
    public ViewPager viewPager;

    public String rewardType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView later uses this value to decide the adapter and the starting page.
        rewardType = getIntent().getStringExtra("mRewardType");
        setContentView(R.layout.activity_exchange_record);
    }

    private void initViews() {
        segmentControl = findViewById(R.id.sc_consume);
        viewPager = findViewById(R.id.vp_consume);
    }

    @Override
    public void initView() {
        initViews();

        // Tapping segment i moves the pager to page i, and the page listener below moves the
        // selection back, keeping both in step.
        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                viewPager.setCurrentItem(index);
            }
        });

        // The order matters: index 0 is the "1" list and index 1 is the "0" list, matching the
        // segment indexes.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ExchangeRecordFragment.newInstance("1"));
        fragments.add(ExchangeRecordFragment.newInstance("0"));

        // The adapter is set only when rewardType is non-null, so with no extra the pager shows no
        // pages. Any value other than "1", such as "0" or "2", opens the second page.
        if (rewardType != null) {
            if ("1".equals(rewardType)) {
                viewPager.setAdapter(new MainViewPagerAdapter(getSupportFragmentManager(), fragments));
                segmentControl.setSelectedIndex(0);
            } else {
                viewPager.setAdapter(new MainViewPagerAdapter(getSupportFragmentManager(), fragments));
                segmentControl.setSelectedIndex(1);
                viewPager.setCurrentItem(1);
            }
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the segment selection matching a page reached by swiping.
                segmentControl.setSelectedIndex(position);
                LogUtil.e("tag", "onPageSelected");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
