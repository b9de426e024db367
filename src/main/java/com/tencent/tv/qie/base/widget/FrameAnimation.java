package com.tencent.tv.qie.base.widget;

import android.widget.ImageView;

/**
 * Plays a row of drawables on an image view, one every duration milliseconds, starting at once;
 * with loop on it starts over after the last frame, otherwise it stays on the last one. It stops
 * when the view leaves the window.
 */
public class FrameAnimation {
    private final ImageView mImageView;
    private final int[] mFrames;
    private final int mDuration;
    private final boolean mLoop;
    private int mIndex;

    public FrameAnimation(ImageView imageView, int[] frames, int duration, boolean loop) {
        mImageView = imageView;
        mFrames = frames;
        mDuration = duration;
        mLoop = loop;
        if (imageView != null && frames != null && frames.length > 0) {
            imageView.post(mNextFrame);
        }
    }

    private final Runnable mNextFrame = new Runnable() {
        @Override
        public void run() {
            if (mFrames[mIndex] > 0) {
                mImageView.setImageResource(mFrames[mIndex]);
            }
            mIndex++;
            if (mIndex == mFrames.length) {
                if (!mLoop) {
                    return;
                }
                mIndex = 0;
            }
            if (mImageView.isAttachedToWindow()) {
                mImageView.postDelayed(this, mDuration);
            }
        }
    };
}
