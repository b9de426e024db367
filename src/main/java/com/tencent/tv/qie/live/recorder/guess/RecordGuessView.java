/*
 * Slide-in panel with two pages, CurrentGuessFragment and HistoryGuessFragment, shown in a
 * ViewPager and switched by a SegmentControl. The pages, adapter and listeners are built on the
 * first show() only; later calls post RecordGuessEvent(2) instead. show() and dismiss() play the
 * right-side animations, and the hide listener sets the view GONE when its animation ends. The
 * host context must be a FragmentActivity, because the adapter takes its support fragment manager.
 */
package com.tencent.tv.qie.live.recorder.guess;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sevenheaven.segmentcontrol.SegmentControl;
import com.tencent.tv.qie.live.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class RecordGuessView extends FrameLayout {

    @BindView(R.id.guess_tab)
    SegmentControl guessTab;
    @BindView(R.id.guess_pager)
    ViewPager guessPager;
    @BindView(R.id.guess_root)
    LinearLayout guessRoot;
    /**
     * Created on the first show() and kept afterwards. Whether it is null is how show() knows if
     * the pager has been set up.
     */
    private ArrayList<Fragment> fragments;
    private Context mContext;
    private Animation mRShowAnimation;
    private Animation mRHideAnimation;

    public RecordGuessView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public RecordGuessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public RecordGuessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.record_guess_view, this);
        ButterKnife.bind(this, this);
        mRShowAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.right_show);
        mRHideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.right_dismiss);
        mRHideAnimation.setAnimationListener(new MyHideAnimatorListener());
        mRShowAnimation.setAnimationListener(new MyShowAnimatorListener());
    }

    /**
     * Makes repeated show() and dismiss() calls do nothing.
     */
    private boolean isShowing = false;

    public void show() {
        if (!isShowing) {
            // The first show builds the two fragments in a fixed order: index 0 is current and
            // index 1 is history. These match the tab indices the segment listener passes to
            // setCurrentItem.
            if(fragments==null){
                fragments = new ArrayList<Fragment>();
                fragments.add(new CurrentGuessFragment());
                fragments.add(new HistoryGuessFragment());
                guessTab.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
                    @Override
                    public void onSegmentControlClick(int index) {
                        // A tab tap moves the pager, and the page listener below moves the tab
                        // back, so either control keeps both in step.
                        guessPager.setCurrentItem(index);
                    }
                });
                // getItem returns the same fragment instances from the list on every call.
                guessPager.setAdapter(new FragmentStatePagerAdapter(((FragmentActivity) mContext).getSupportFragmentManager()) {

                    @Override
                    public int getCount() {
                        return fragments.size();
                    }

                    @Override
                    public Fragment getItem(int position) {
                        return fragments.get(position);
                    }

                    @Override
                    public int getItemPosition(Object object) {
                        // Matches by identity. A listed fragment keeps its index (the history
                        // fragment answers 1), and anything else gets POSITION_NONE, so the pager
                        // drops it.
                        if (fragments != null) {
                            int size = fragments.size();
                            for (int i = 0; i < size; i++) {
                                if (fragments.get(i) == object) {
                                    return i;
                                }
                            }
                        }
                        return POSITION_NONE;
                    }
                });
                guessPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        guessTab.setSelectedIndex(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }else{
                // Later shows reuse the pager and fragments and only post event code 2 on
                // EventBus.
                EventBus.getDefault().post(new RecordGuessEvent(2));
            }
            isShowing = true;
            setVisibility(VISIBLE);
            startAnimation(mRShowAnimation);
        }
    }

    /**
     * Leaves the pager and fragments in place for the next show(). The view becomes GONE only when
     * the hide animation ends.
     */
    public void dismiss() {
        if (isShowing) {
            isShowing = false;
            startAnimation(mRHideAnimation);
        }
    }

    /**
     * guess_root closes the panel. Taps on guess_container are handled here and do nothing, so
     * they do not close it.
     */
    @OnClick({R.id.guess_root, R.id.guess_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.guess_root:
                dismiss();
                break;
            case R.id.guess_container:
                break;
        }
    }

    /**
     * Sets the view GONE only after the slide-out finishes, so the view stays visible during the
     * hide animation.
     */
    class MyHideAnimatorListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            setVisibility(GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    class MyShowAnimatorListener implements Animation.AnimationListener {
        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }
    }
}
