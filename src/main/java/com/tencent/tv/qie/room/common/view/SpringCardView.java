/*
 * Pops the card in and out by springing its X and Y scale together. show() springs both axes from
 * 0 to 1, and hidden() springs them from 1 to 0, then sets the view GONE when an animation ends.
 * show() removes the end listener that hidden() adds, so a show that follows a hide does not end
 * with the card gone; show() itself never changes visibility. The pivot is recomputed on every
 * measure, so the card scales around a point toward its lower right.
 */
package com.tencent.tv.qie.room.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

/**
 * 使用 SpringAnimation 做缩放弹出和收起效果的 CardView
 */
public class SpringCardView extends CardView {
    /**
     * One animation per axis, created in every constructor and reused by each show and hide.
     */
    private SpringAnimation mAnimationX,mAnimationY;
    private ShowEndListener mListener = new ShowEndListener();
    public SpringCardView(Context context) {
        super(context);
        mAnimationX = new SpringAnimation(this, DynamicAnimation.SCALE_X,0f);
        mAnimationY = new SpringAnimation(this, DynamicAnimation.SCALE_Y,0f);
    }

    /**
     * Each constructor creates the two spring animations that show() and hidden() drive. This
     * is the one used when the view is inflated from XML.
     */
    public SpringCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAnimationX = new SpringAnimation(this, DynamicAnimation.SCALE_X,0f);
        mAnimationY = new SpringAnimation(this, DynamicAnimation.SCALE_Y,0f);
    }

    public SpringCardView(Context context,AttributeSet attrs,int defstyle){
        super(context,attrs,defstyle);
        mAnimationX = new SpringAnimation(this, DynamicAnimation.SCALE_X,0f);
        mAnimationY = new SpringAnimation(this, DynamicAnimation.SCALE_Y,0f);
    }

    public void show(){
        showX().start();
        showY().start();
    }

    private SpringAnimation showX(){
        return showAnimation(mAnimationX);
    }

    private SpringAnimation showY(){
        return showAnimation(mAnimationY);
    }

    /**
     * Final position 1, stiffness 2000, damping 0.4: below 1, so the scale overshoots past 1
     * before it settles.
     */
    private SpringAnimation showAnimation(SpringAnimation animation){
        SpringForce spring = animation.getSpring();
        spring.setFinalPosition(1f);
        spring.setStiffness(2000);
        spring.setDampingRatio(0.4f);
        animation.removeEndListener(mListener);
        return animation.setStartValue(0f);
    }

    public void hidden(){
        hiddenX().start();
        hiddenY().start();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //指定中心
        setPivotY(getMeasuredHeight()/4 * 3);
        setPivotX(getMeasuredWidth()/3 * 2);
    }

    private SpringAnimation hiddenX(){
        return hiddenAnimation(mAnimationX);
    }

    private SpringAnimation hiddenY(){
        return hiddenAnimation(mAnimationY);
    }

    private SpringAnimation hiddenAnimation(SpringAnimation animation){
        SpringForce spring = animation.getSpring();
        spring.setFinalPosition(0f);
        // Half the show stiffness, so hiding springs more slowly; the same 0.4 damping lets the
        // scale swing past 0 before it settles.
        spring.setStiffness(1000);
        spring.setDampingRatio(0.4f);
        animation.addEndListener(mListener);
        return animation.setStartValue(1f);
    }
    public class ShowEndListener implements DynamicAnimation.OnAnimationEndListener{

        @Override
        public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
            // Runs for cancelled ends as well, so cancelling a hide still leaves the card GONE.
            SpringCardView.this.setVisibility(View.GONE);
        }
    }
}
