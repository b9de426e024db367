/*
 * Stand-in for SmoothRefreshLayout's TwoLevelSmoothRefreshLayout: pulled further than the refresh
 * offset, past the two-level offset, it opens the "second floor" instead: the header (a
 * TwoLevelRefreshView) and the listener's onTwoLevelRefreshing are told, and the header is kept at
 * its two-level height until refreshComplete().
 */
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;

import me.dkzwm.widget.srl.extra.TwoLevelRefreshView;

public class TwoLevelSmoothRefreshLayout extends SmoothRefreshLayout {
    private boolean mDisabledTwoLevelRefresh = true;
    private boolean mTwoLevelRefreshing;
    private float mRatioOfHeaderToHintTwoLevel = 1.5f;
    private float mRatioOfHeaderToTwoLevel = 2f;
    private float mRatioToKeepTwoLevelHeader = 1f;
    private int mDurationOfBackToKeepTwoLevel = 500;
    private int mDurationToCloseTwoLevel = 500;

    public TwoLevelSmoothRefreshLayout(Context context) {
        super(context);
    }

    public TwoLevelSmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoLevelSmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isDisabledTwoLevelRefresh() {
        return mDisabledTwoLevelRefresh;
    }

    public void setDisableTwoLevelRefresh(boolean disable) {
        mDisabledTwoLevelRefresh = disable;
    }

    public void setRatioOfHeaderToHintTwoLevel(float ratio) {
        mRatioOfHeaderToHintTwoLevel = ratio;
    }

    public void setRatioOfHeaderToTwoLevel(float ratio) {
        mRatioOfHeaderToTwoLevel = ratio;
    }

    public void setRatioToKeepTwoLevelHeader(float ratio) {
        mRatioToKeepTwoLevelHeader = ratio;
    }

    public void setDurationOfBackToKeepTwoLevel(int duration) {
        mDurationOfBackToKeepTwoLevel = duration;
    }

    public void setDurationToCloseTwoLevel(int duration) {
        mDurationToCloseTwoLevel = duration;
    }

    private boolean twoLevelEnabled() {
        return !mDisabledTwoLevelRefresh && mHeaderView instanceof TwoLevelRefreshView;
    }

    @Override
    protected boolean canPullHeader() {
        return super.canPullHeader() || twoLevelEnabled();
    }

    @Override
    protected void moveTo(int pos) {
        int height = getHeaderHeight();
        mIndicator.mOffsetToHintTwoLevel = (int) (height * mRatioOfHeaderToHintTwoLevel);
        mIndicator.mOffsetToTwoLevel = (int) (height * mRatioOfHeaderToTwoLevel);
        super.moveTo(pos);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onRelease() {
        if (mStatus == SR_STATUS_PREPARE && twoLevelEnabled() && mIndicator.mCurrentPos >= mIndicator.mOffsetToTwoLevel) {
            mTwoLevelRefreshing = true;
            setStatus(SR_STATUS_REFRESHING);
            animateTo((int) (getHeaderHeight() * mRatioToKeepTwoLevelHeader), mDurationOfBackToKeepTwoLevel, null);
            ((TwoLevelRefreshView) mHeaderView).onTwoLevelRefreshBegin(this, mIndicator);
            if (mRefreshListener instanceof OnRefreshListener) {
                ((OnRefreshListener) mRefreshListener).onTwoLevelRefreshing();
            }
        } else {
            super.onRelease();
        }
    }

    @Override
    protected int getCloseDuration() {
        return mTwoLevelRefreshing ? mDurationToCloseTwoLevel : super.getCloseDuration();
    }

    @Override
    protected void reset() {
        mTwoLevelRefreshing = false;
        super.reset();
    }

    public interface OnRefreshListener extends SmoothRefreshLayout.OnRefreshListener {
        void onTwoLevelRefreshing();
    }
}
