/*
 * Shows a right-anchored, full-height dialog with two ranking pages in a ViewPager, kept in step
 * with a segmented control in both directions. init must be called before the dialog is shown,
 * because the page fragments are built from the stored RankBean and onStart uses the stored
 * Context. View bindings are made in onCreateView and released in onDestroyView.
 */
package com.tencent.tv.qie.live.recorder.landscape;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evmeto.lib.xdanmuku.bean.RankBean;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.util.Util;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.control.MainViewPagerAdapter;
import tv.douyu.rank.fragment.NewRecorderRankFragment;

public class RecorderRankDialog extends DialogFragment {

    @BindView(R.id.mRankPager)
    ViewPager mRankPager;
    @BindView(R.id.mSegmentControl)
    SegmentControl mSegmentControl;

    private Unbinder unbinder;

    private Context mContext;
    private RankBean mRankBean;

    List<Fragment> fragments = null;

    /**
     * Nothing here saves these fields in a Bundle, so they hold only what the latest init call
     * supplied.
     */
    public void init(Context context, RankBean rankBean) {
        mContext = context;
        mRankBean = rankBean;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.layout_recorder_rank, container, false);
        // Binding must come before initView, which touches both bound views; the Unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    private void initView() {
        fragments = new ArrayList<>();
        // Both pages share one RankBean and differ only by the 0 or 1 argument; list order must
        // match segment order, since index and page position map one-to-one.
        fragments.add(NewRecorderRankFragment.newInstance(0, mRankBean));
        fragments.add(NewRecorderRankFragment.newInstance(1, mRankBean));
        mSegmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                mRankPager.setCurrentItem(index);
            }
        });
        // The child fragment manager ties the page fragments to this dialog rather than to the
        // host activity.
        mRankPager.setAdapter(new MainViewPagerAdapter(getChildFragmentManager(), fragments));
        mRankPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the segment highlight here, while segment clicks move the pager
                // above, so either control leaves the other matching.
                mSegmentControl.setSelectedIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // 0xcc alpha makes the background about 80% opaque black, and dimAmount 0 below leaves
            // the screen behind undimmed.
            window.setBackgroundDrawable(new ColorDrawable(0xcc000000));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.RIGHT;
            // A 300 dp width becomes 900 px on a density-3 screen.
            params.width = (int) Util.dip2px(mContext, 300.0f);
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0.0f;

            window.setAttributes(params);
            window.setWindowAnimations(R.style.RightDialogWithoutDim);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
