/*
 * Builds a horizontal row of equally weighted tabs, each pairing a Lottie icon with a title, from
 * two parallel arrays of animation names and titles. setBarInfo must run first, because it fills
 * the index-aligned view lists that clicks and setCurrentSelected read and attaches the click
 * handlers. A click plays the tapped tab's animation, rewinds the others and informs the listener,
 * and tapping the tab already selected also posts a refresh event. Tabs titled "社区" or "我的" get a
 * layout with a red point and an enum tag that other widgets use to find them.
 */
package com.tencent.tv.qie.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.dynamic.widget.FriendTopNotice;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.event.EventImplement;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.tencent.tv.qie.util.event.SimpleEventView;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationBar extends LinearLayout {

    private Context mContext;
    /**
     * These three lists are filled in the same loop as the children, so index i in each refers to
     * child i.
     */
    private List<LottieAnimationView> mBarLottieViews = new ArrayList<>();
    private List<TextView> mBarTitleViews = new ArrayList<>();
    private List<View> mBarView = new ArrayList<>();
    private String[] mAnimationArray;
    private String[] mBarTitles;

    private OnTabSelectedListener mOnTabSelectedListener;
    /**
     * Index of the last clicked tab; only the click handler updates it, not setCurrentSelected.
     */
    private int curPos = 0;


    public BottomNavigationBar(Context context) {
        super(context);
        initView(context);
    }

    public BottomNavigationBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BottomNavigationBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Gives each child a handler that resolves its position through mBarView, so it must run after
     * the lists are filled.
     */
    private void initListener() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    int indexOf = mBarView.indexOf(child);

                    // A tap on the already selected tab posts a refresh with that index before
                    // curPos is overwritten.
                    if (indexOf == curPos) {
                        QieBaseEventBus.post("event_bottom_bar_refresh", curPos);
                    }

                    curPos = indexOf;

                    setCurrentSelected(indexOf);

                    Object tag = v.getTag();

                    // Static flag becomes true only for the DYNAMIC tab and false for any other
                    // tab.
                    FriendTopNotice.followIsShowing = tag == BottomBarTag.DYNAMIC;

                    if (v.getTag() == BottomBarTag.DYNAMIC) {
                        View redPoint = v.findViewById(R.id.red_point);
                        // The tab event is posted only while the red point is showing, for example
                        // right after a notice arrived.
                        if (redPoint.getVisibility() == VISIBLE) {
                            QieBaseEventBus.post("QIE_EVENT_DYNAMIC_TAB", null);
                        }
                        // Observers of this key whose tag is DYNAMIC are set GONE; ones tagged
                        // MINE stay as they are.
                        QieBaseEventBus.postImp("DynamicBottomRedPoint", new EventImplement() {
                            @Override
                            public void implement(SimpleEventView ins) {
                                View imp = (View) ins;
                                if (imp.getTag() == BottomBarTag.DYNAMIC) {
                                    imp.setVisibility(GONE);
                                }
                            }
                        });
                    }


                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }


    private void initView(Context context) {
        this.mContext = context;
        setOrientation(HORIZONTAL);
    }

    public void setBarInfo(String[] animationArray, String[] barTitles, int dpH, int dpW) {
        // Everything is cleared first, so a repeated call rebuilds the bar instead of appending to
        // it.
        removeAllViews();
        mBarView.clear();
        mBarLottieViews.clear();
        mBarTitleViews.clear();

        // On a length mismatch the bar stays empty; 4 animations with 3 titles give no tabs at
        // all.
        if (animationArray.length != barTitles.length) {
            return;
        }

        for (int i = 0; i < animationArray.length; i++) {
            View inflate;
            View redPoint = null;
            // Only these two titles get the layout with a red point, which is tagged the same as
            // its tab.
            if (TextUtils.equals(barTitles[i], "社区") || TextUtils.equals(barTitles[i], "我的")) {
                inflate = LayoutInflater.from(mContext).inflate(R.layout.item_bottom_bar_follow, this, false);
                redPoint = inflate.findViewById(R.id.red_point);
            } else {
                inflate = LayoutInflater.from(mContext).inflate(R.layout.item_bottom_bar, this, false);
            }
            if (TextUtils.equals(barTitles[i], "社区")) {
                inflate.setTag(BottomBarTag.DYNAMIC);
                if (redPoint != null) {
                    redPoint.setTag(BottomBarTag.DYNAMIC);
                }

            }
            if (TextUtils.equals(barTitles[i], "我的")) {
                inflate.setTag(BottomBarTag.MINE);
                if (redPoint != null) {
                    redPoint.setTag(BottomBarTag.MINE);
                }

            }

            // Inflating with this as root but not attached already yields LinearLayout params, so
            // the cast below holds.
            addView(inflate);


            LinearLayout.LayoutParams params = (LayoutParams) inflate.getLayoutParams();
            // Weight 1 on every tab splits the spare width equally, e.g. four tabs each get a
            // quarter.
            params.weight = 1;
            inflate.setLayoutParams(params);
            mBarView.add(inflate);
            LottieAnimationView lottieAnimationView = (LottieAnimationView) inflate.findViewById(R.id.lv_icon);
            LayoutParams lvParams = (LayoutParams) lottieAnimationView.getLayoutParams();
            // dpH and dpW are in dp and are turned into pixels for the current screen density.
            lvParams.height = (int) Util.dip2px(mContext, dpH);
            lvParams.width = (int) Util.dip2px(mContext, dpW);
            lottieAnimationView.setLayoutParams(lvParams);
            // Saved state is turned off so a rebuilt icon does not get an old animation state
            // restored.
            lottieAnimationView.setSaveEnabled(false);
            lottieAnimationView.setImageAssetsFolder("assets");
            lottieAnimationView.setAnimation(animationArray[i]);
            mBarLottieViews.add(lottieAnimationView);
            TextView textView = inflate.findViewById(R.id.tv_title);
            textView.setText(barTitles[i]);
            mBarTitleViews.add(textView);

        }
        // Handlers are attached once every child exists, after the loop.
        initListener();
    }


    /**
     * Plays the icon at pos once and resets all others; pos outside the range resets every tab,
     * and the listener still receives pos. With pos 2 of 4, tab 2 plays and is disabled while tabs
     * 0, 1 and 3 go back to frame 0.
     */
    public void setCurrentSelected(int pos) {
        for (int i = 0; i < getChildCount(); i++) {
            if (i == pos) {
                if (mBarLottieViews.get(i) != null && !mBarLottieViews.get(i).isAnimating() && mBarLottieViews.get(i).isEnabled()) {

                    mBarLottieViews.get(i).playAnimation();
                    // Disabling marks the icon as played, so selecting it again does not restart
                    // the animation.
                    mBarLottieViews.get(i).setEnabled(false);
                }
            } else {
                if (mBarLottieViews.get(i) != null) {
                    mBarLottieViews.get(i).setFrame(0);
                    mBarLottieViews.get(i).pauseAnimation();
                    // Re-enabling lets this icon play the next time its tab is selected.
                    mBarLottieViews.get(i).setEnabled(true);
                    mBarLottieViews.get(i).cancelAnimation();
                }
            }
        }
        if (mOnTabSelectedListener != null) {
            mOnTabSelectedListener.onTabSelected(pos);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int pos);
    }

    /**
     * Tags are compared by identity, both here and in the widgets that search for a tab.
     */
    public enum BottomBarTag {
        MINE, DYNAMIC,
    }


    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.mOnTabSelectedListener = onTabSelectedListener;
    }

}
