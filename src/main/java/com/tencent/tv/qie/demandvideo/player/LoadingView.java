/*
 * Shows a looping loading animation and, on request, a failure panel with a reconnect button.
 * onFinishInflate adds the load_view layout and starts freeFall after a 900 ms delay. freeFall
 * drops the shape view while shrinking the indicator image, and its end listener changes the shape
 * and calls upThrow. upThrow's end listener calls freeFall again, so the two phases alternate
 * until mFinishLoading is set. cancelLoading and showLoadingFail set that flag, and
 * showLoadingView clears it. The reconnect button restores the loading panel and notifies the
 * LoadingFailListener.
 */
package com.tencent.tv.qie.demandvideo.player;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.demandvideo.R;
import tv.douyu.view.view.ShapeLoadingView;

/**
 * 加载指示器
 */
public class LoadingView extends FrameLayout {

    private static final int ANIMATION_DURATION = 500;

    /**
     * Drop height in pixels for the shape view. Because it is static, all instances share it, and
     * each onFinishInflate resets it from 54 dp.
     */
    private static float mDistance = 200;

    private ImageView mIndicationIm;
    private ShapeLoadingView mShapeLoadingView;
    private TextView mLoadTextView;
    private RelativeLayout mRlLoading;
    private RelativeLayout mRlFail;

    private String mLoadText;
    private int mTextAppearance;
    private LoadingView.LoadingFailListener mListener;

    /**
     * Interpolator factor for both phases: it accelerates the fall and decelerates the rise. A
     * change applies from the next phase that is built.
     */
    public float factor = 1.2f;

    private AnimatorSet freeAnimator;
    private AnimatorSet upAnimator;
    /**
     * End listeners check this flag before starting the next phase.
     */
    private boolean mFinishLoading;

    /**
     * This constructor skips init, so no loading text or text appearance is read from attributes.
     */
    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reads the optional text and text appearance from XML, where -1 marks that no appearance was
     * given.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
        mLoadText = a.getString(R.styleable.LoadingView_loadingText);
        mTextAppearance = a.getResourceId(R.styleable.LoadingView_loadingTextAppearance, -1);
        a.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is inflated without a parent, so the centred WRAP_CONTENT params below decide
        // its layout.
        View root = inflater.inflate(R.layout.load_view, null);
        mDistance = dip2px(54);
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        rootParams.gravity = Gravity.CENTER;
        mShapeLoadingView = root.findViewById(R.id.shapeLoadingView);
        mIndicationIm = root.findViewById(R.id.indication);
        mLoadTextView = root.findViewById(R.id.promptTV);
        mRlLoading = root.findViewById(R.id.rl_loading);
        mRlFail = root.findViewById(R.id.rl_loadfail);
        root.findViewById(R.id.reconnect).setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without a listener the click is only tracked, and the failure panel stays
                // visible.
                if (mListener != null){
                    mRlLoading.setVisibility(View.VISIBLE);
                    mRlFail.setVisibility(View.GONE);
                    mListener.onLoadingFailed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if (mTextAppearance != -1) {
            mLoadTextView.setTextAppearance(mTextAppearance);
        }
        setLoadingText(mLoadText);
        addView(root, rootParams);
        // The first drop starts 900 ms after inflation, and the end listeners keep the animation
        // going from then on.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                freeFall();
            }
        }, 900);
    }

    /**
     * Rounds to the nearest pixel: 54 dp at density 2.75 gives 148.5 + 0.5 = 149.0, which is cast
     * to 149.
     */
    public int dip2px(float dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5F);
    }

    /**
     * Falls from rest to mDistance while the indicator image shrinks horizontally to 0.2 of its
     * width.
     */
    public void freeFall() {
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(mShapeLoadingView, "translationY", new float[]{0.0F, mDistance});
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(mIndicationIm, "scaleX", new float[]{1.0F, 0.2F});
        translationAnimator.setDuration(500L);
        translationAnimator.setInterpolator(new AccelerateInterpolator(factor));
        // A fresh AnimatorSet is created for each phase; its end listener drives the next phase.
        if (freeAnimator == null || !freeAnimator.getChildAnimations().isEmpty()) {
            initAnimator(true);
        }
        // The set's 500 ms duration also applies to the scale animator, which has no duration of
        // its own.
        freeAnimator.playTogether(translationAnimator, scaleAnimator);
        freeAnimator.start();
    }

    /**
     * Builds the set for one phase, true for the fall and false for the rise. Each set's end
     * listener starts the opposite phase unless mFinishLoading is set.
     */
    private void initAnimator(boolean loadingFree) {
        if (loadingFree) {
            freeAnimator = new AnimatorSet();
            freeAnimator.setDuration(500L);
            freeAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!mFinishLoading) {
                        // The shape changes at the bottom of the fall, so the rise rotates the new
                        // shape.
                        mShapeLoadingView.changeShape();
                        LoadingView.this.upThrow();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else {
            upAnimator = new AnimatorSet();
            upAnimator.setDuration(500L);
            upAnimator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!mFinishLoading) {
                        LoadingView.this.freeFall();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }


    /**
     * Null or empty text hides the prompt, but the text is still set so the view holds the same
     * value.
     */
    public void setLoadingText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            mLoadTextView.setVisibility(View.GONE);
        } else {
            mLoadTextView.setVisibility(View.VISIBLE);
        }
        mLoadTextView.setText(text);
    }

    /**
     * Rises from mDistance back to 0 while the indicator image regrows to full width. The shape
     * rotates -120 degrees for a rectangle and 180 degrees for a circle or triangle.
     */
    public void upThrow() {
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(mShapeLoadingView, "translationY", new float[]{mDistance, 0.0F});
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(mIndicationIm, "scaleX", new float[]{0.2F, 1.0F});
        ObjectAnimator shapeAnimator = null;
        switch (mShapeLoadingView.getShape()) {
            case SHAPE_RECT:
                shapeAnimator = ObjectAnimator.ofFloat(mShapeLoadingView, "rotation", new float[]{0.0F, -120.0F});
                break;
            case SHAPE_CIRCLE:
            case SHAPE_TRIANGLE:
                shapeAnimator = ObjectAnimator.ofFloat(mShapeLoadingView, "rotation", new float[]{0.0F, 180.0F});
                break;
            default:
                shapeAnimator = null;
                break;
        }
        translationAnimator.setDuration(500L);
        shapeAnimator.setDuration(500L);
        translationAnimator.setInterpolator(new DecelerateInterpolator(factor));
        shapeAnimator.setInterpolator(new DecelerateInterpolator(factor));
        if (upAnimator == null || !upAnimator.getChildAnimations().isEmpty()) {
            initAnimator(false);
        }
        upAnimator.playTogether(translationAnimator, shapeAnimator, scaleAnimator);
        upAnimator.start();

    }

    public void cancelLoading() {
        mRlLoading.setVisibility(View.GONE);
        // The flag is set before the cancels because a cancelled AnimatorSet still reports
        // onAnimationEnd, which would otherwise start the next phase.
        mFinishLoading = true;
        if (upAnimator != null)
            upAnimator.cancel();
        if (freeAnimator != null)
            freeAnimator.cancel();
    }

    /**
     * Unlike cancelLoading, this does not cancel running sets, so the loop stops when the current
     * phase ends.
     */
    public void showLoadingFail() {
        mRlLoading.setVisibility(View.GONE);
        mRlFail.setVisibility(View.VISIBLE);
        mFinishLoading = true;
    }

    /**
     * Only resets the panels and the flag, and does not call freeFall itself.
     */
    public void showLoadingView() {
        mRlLoading.setVisibility(View.VISIBLE);
        mRlFail.setVisibility(View.GONE);
        mFinishLoading = false;
    }

    /**
     * Called when the user taps reconnect on the failure panel.
     */
    public static interface LoadingFailListener {
        void onLoadingFailed();
    }

    public void setLoadingFailListener(LoadingFailListener mListener) {
        this.mListener = mListener;
    }
}
