/*
 * Shows a live room's contribution ranking in two pages kept in step with a segment control, and
 * fetches the data once for both pages. loadData checks the network, shows a loading view and asks
 * RecorderAPI for the ranking. On success it hands the result to the pages as a RefreshRankEvent
 * on the default EventBus. On failure, or with no network, it shows the error view, whose retry
 * comes back through setOnErrorOnback. Every page change also posts an UpdateRankListEvent on the
 * same bus.
 */
package com.tencent.tv.qie.live.info.activity;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sevenheaven.segmentcontrol.SegmentControl;
import com.tencent.tv.qie.base.BaseBackActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.RecorderAPI;
import tv.douyu.misc.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.control.MainViewPagerAdapter;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.model.bean.RecorderRankBean;
import tv.douyu.rank.fragment.WeekRankFragment;
import tv.douyu.view.eventbus.RefreshRankEvent;
import tv.douyu.view.eventbus.UpdateRankListEvent;
import tv.douyu.view.helper.LoadViewHelper;

public class RecorderRankAcitvity extends BaseBackActivity implements LoadViewHelper.OnErrorClick {
    @BindView(R.id.segcontrol)
    SegmentControl rankControl;
    @BindView(R.id.rankViewPager)
    ViewPager rankPager;

    @BindView(R.id.text_message_loading)
    TextView mTextViewMessageLoading;

    @BindView(R.id.image_view_loading)
    ImageView mImageViewLoading;

    @BindView(R.id.layout_loading)
    RelativeLayout mLoadLayout;

    @BindView(R.id.layout_empty)
    RelativeLayout mEmptyLayout;
    @BindView(R.id.text_message)
    TextView mTextViewMessage;
    @BindView(R.id.button_retry)
    TextView mButtonEmpty;

    @BindView(R.id.image_view_empty)
    ImageView mEmptyIcon;

    @BindView(R.id.layout_error)
    RelativeLayout mErrorLayout;
    @BindView(R.id.button_more)
    TextView mButtonMore;
    @BindView(R.id.text_message_error)
    TextView mTextViewMessageError;
    @BindView(R.id.button_fix)
    TextView mButtonFix;
    @BindView(R.id.button_retry_error)
    TextView mButtonError;
    /**
     * Default EventBus, cached in onCreate before loadData can post to it; onPageSelected reaches
     * the same instance through getDefault.
     */
    private EventBus mEventBus;
    /**
     * initView always builds a fresh helper, while loadData builds one only when this is still
     * null, so loadData has a helper whichever of the two runs first.
     */
    private LoadViewHelper mLoadViewHelper;
    private String mRoomId;
    private long pt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder_rank);
        ButterKnife.bind(this);
        mEventBus = EventBus.getDefault();
        // Must follow the mEventBus assignment above, since the success callback posts through
        // that field.
        loadData();
    }

    @Override
    protected void initView() {
        mLoadViewHelper = new LoadViewHelper(
                RecorderRankAcitvity.this,
                mLoadLayout,
                mImageViewLoading,
                mTextViewMessage,
                mEmptyLayout,
                mEmptyIcon,
                mButtonEmpty,
                mErrorLayout,
                mButtonError,
                mButtonMore,
                mButtonFix);
        mLoadViewHelper.setOnErrorListener(this);
        //直播间贡献榜
        rankControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // Tapping segment 1 moves the pager to page 1, which fires onPageSelected(1). That
                // sets the segment back to index 1, which is already shown, and posts an
                // UpdateRankListEvent, so taps and swipes end in the same event.
                rankPager.setCurrentItem(index);
            }
        });
        List<Fragment> list=new ArrayList<Fragment>();
        // Page index matches segment index: page 0 gets argument 0 and page 1 gets argument 1.
        list.add(WeekRankFragment.newInstance(0));
        list.add(WeekRankFragment.newInstance(1));
        MainViewPagerAdapter adapter=new MainViewPagerAdapter(getSupportFragmentManager(),list);
        rankPager.setAdapter(adapter);
        rankPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                rankControl.setSelectedIndex(position);
                LogUtil.e("tag","onPageSelected");
                // Posted on every page change, including one caused by a segment tap; it is built
                // with no arguments.
                EventBus.getDefault().post(new UpdateRankListEvent());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected void initData() {
        // Uses the key "room_id", not the "roomId" used by the manage list screen; loadData sends
        // mRoomId as it stands when it runs, and it is null if the extra is absent.
        mRoomId = getIntent().getStringExtra("room_id");
    }

    private void loadData() {
        if (mLoadViewHelper == null)
            mLoadViewHelper = new LoadViewHelper(
                    RecorderRankAcitvity.this,
                    mLoadLayout,
                    mImageViewLoading,
                    mTextViewMessage,
                    mEmptyLayout,
                    mEmptyIcon,
                    mButtonEmpty,
                    mErrorLayout,
                    mButtonError,
                    mButtonMore,
                    mButtonFix);
        // Offline, no request is made: the error view shows at once, and its retry calls loadData
        // again.
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            mLoadViewHelper.showErrorView();
        } else {
            mLoadViewHelper.showLoadView(getString(R.string.loading));
            RecorderAPI.getContribute(this, mRoomId, new DefaultCallback<RecorderRankBean>() {
                @Override
                public void onSuccess(RecorderRankBean data) {
                    super.onSuccess(data);
                    // The Handler binds to the looper of the thread running onSuccess. The loading
                    // view stays up for 1000 ms after data arrives, while the event below is
                    // posted at once so the pages can fill behind it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mLoadViewHelper.stopLoadView();
                        }
                    }, 1000);
                    mEventBus.post(new RefreshRankEvent(data));
                }

                @Override
                public void onFailure(String code, String msg) {
                    super.onFailure(code, msg);
                    // The failure code and message are not shown; the same generic error view and
                    // retry path are used.
                    mLoadViewHelper.showErrorView();
                }
            });
        }
    }

    @Override
    public void setOnErrorOnback() {
        // A retry re-runs the whole load, including the network check and a new request.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
