/*
 * Stand-in for Leonids' ParticleSystem (com.plattysoft.leonids): emits images from a point in a
 * parent view at a given rate, each flying at a speed and angle from the ranges given, living a
 * set time and fading out at the end of it.
 */
package com.plattysoft.leonids;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ParticleSystem {
    private final Activity mActivity;
    private final int mMaxParticles;
    private final Bitmap mBitmap;
    private final long mTimeToLive;
    private final Random mRandom = new Random();
    private final List<float[]> mParticles = new ArrayList<>();
    private ViewGroup mParentView;
    private long mFadeOut;
    private float mSpeedMin;
    private float mSpeedMax;
    private int mAngleMin;
    private int mAngleMax;

    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
        mActivity = activity;
        mMaxParticles = maxParticles;
        mTimeToLive = timeToLive;
        Drawable drawable = activity.getResources().getDrawable(drawableResId, activity.getTheme());
        // A drawable that is not a BitmapDrawable leaves mBitmap null, so emit later draws
        // nothing; Leonids also takes an AnimationDrawable and plays its frames on each particle.
        mBitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        mParentView = activity.findViewById(android.R.id.content);
    }

    public ParticleSystem setFadeOut(long milliseconds) {
        mFadeOut = milliseconds;
        return this;
    }

    public ParticleSystem setParentViewGroup(ViewGroup viewGroup) {
        mParentView = viewGroup;
        return this;
    }

    /** Speeds in dp per ms; angles in degrees, 0 pointing right and 90 down. */
    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        mSpeedMin = speedMin;
        mSpeedMax = speedMax;
        mAngleMin = minAngle;
        mAngleMax = maxAngle;
        return this;
    }

    /** Emits from (emitterX, emitterY) in the parent, particlesPerSecond for emittingTime ms. */
    public void emit(final int emitterX, final int emitterY, final int particlesPerSecond, final int emittingTime) {
        if (mBitmap == null || mParentView == null) return;
        final float density = mActivity.getResources().getDisplayMetrics().density;
        final ParticleField field = new ParticleField(mActivity);
        mParentView.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final ValueAnimator animator = ValueAnimator.ofInt(0, (int) (emittingTime + mTimeToLive));
        animator.setDuration(emittingTime + mTimeToLive);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int mEmitted;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final long now = (Integer) animation.getAnimatedValue();
                mParticles.removeIf(particle -> now - (long) particle[0] > mTimeToLive);
                long due = Math.min(now, emittingTime) * particlesPerSecond / 1000;
                for (; mEmitted < due && mParticles.size() < mMaxParticles; mEmitted++) {
                    double angle = Math.toRadians(mAngleMin + mRandom.nextInt(Math.max(1, mAngleMax - mAngleMin + 1)));
                    float speed = (mSpeedMin + mRandom.nextFloat() * (mSpeedMax - mSpeedMin)) * density;
                    mParticles.add(new float[]{now, (float) (Math.cos(angle) * speed), (float) (Math.sin(angle) * speed)});
                }
                field.mNow = now;
                field.invalidate();
                if (now >= emittingTime + mTimeToLive) {
                    mParentView.removeView(field);
                    mParticles.clear();
                }
            }
        });
        field.mX = emitterX;
        field.mY = emitterY;
        animator.start();
    }

    /** Draws the live particles. */
    private class ParticleField extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        long mNow;
        int mX;
        int mY;

        ParticleField(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (float[] particle : mParticles) {
                long age = mNow - (long) particle[0];
                if (age < 0 || age > mTimeToLive) continue;
                long left = mTimeToLive - age;
                mPaint.setAlpha(mFadeOut > 0 && left < mFadeOut ? (int) (255 * left / mFadeOut) : 255);
                float x = mX + particle[1] * age - mBitmap.getWidth() / 2f;
                float y = mY + particle[2] * age - mBitmap.getHeight() / 2f;
                canvas.drawBitmap(mBitmap, x, y, mPaint);
            }
        }
    }
}
