/*
 * A popup numeric keypad that builds a number one digit at a time, capped at a maximum, and
 * reports it on the default EventBus as a ReceiveNumberBean. Each digit or delete press rebuilds
 * the text from mNumber, clamps the result, stores it back into mNumber and posts it. The dismiss
 * listener posts the final value once more. showOnAnchor shows the window through the superclass
 * first and then runs a circular reveal centred on the anchor, posted so it runs after the popup
 * is laid out.
 */
package com.tencent.tv.qie.room.common.view;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import com.jaredrummler.materialspinner.RelativePopupWindow;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.common.bean.ReceiveNumberBean;

import de.greenrobot.event.EventBus;

import timber.log.Timber;

public class KeyboardWindow extends RelativePopupWindow implements View.OnClickListener{
    /**
     * Upper bound for mNumber; its digit count also sets the longest text that gets parsed rather
     * than clamped straight away.
     */
    private final int mMaxNumber;
    /**
     * Current value, where 0 means nothing entered; onClick rebuilds its text from this field on
     * every press, so it is the only record of the typed digits.
     */
    private int mNumber;

    public KeyboardWindow(Context context, int maxNumber) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_hor_keyboard, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background together with outside-touchable lets a tap outside the window
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 0 turns off the window's own animations, leaving the circular reveal as the only
        // entrance effect.
        setAnimationStyle(0);
        mMaxNumber = maxNumber;
        getContentView().findViewById(R.id.mIdOne).setOnClickListener(this);
        getContentView().findViewById(R.id.mIdTwo).setOnClickListener(this);
        getContentView().findViewById(R.id.mIdThree).setOnClickListener(this);
        getContentView().findViewById(R.id.mIdFour).setOnClickListener(this);
        getContentView().findViewById(R.id.mIdFive).setOnClickListener(this);
        getContentView().findViewById(R.id.mIdSix).setOnClickListener(this);
        getContentView().findViewById(R.id.mIdSeven).setOnClickListener(this);
        getContentView().findViewById(R.id.mIdEight).setOnClickListener(this);
        getContentView().findViewById(R.id.mIdNine).setOnClickListener(this);
        getContentView().findViewById(R.id.mIdZero).setOnClickListener(this);
        getContentView().findViewById(R.id.mSure).setOnClickListener(this);
        getContentView().findViewById(R.id.mDelete).setOnClickListener(this);
        // Every dismissal, including a tap outside, sends the current value, and an empty entry
        // (0) is sent as 1.
        setOnDismissListener(() -> EventBus.getDefault().post(new ReceiveNumberBean(mNumber==0?1:mNumber)));
    }

    /**
     * ViewAnimationUtils.createCircularReveal is only available from API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void circularReveal(final View anchor) {
        final View contentView = getContentView();
        // Posted so the positions and sizes below are read after the freshly shown popup has been
        // laid out.
        contentView.post(new Runnable() {
            @Override
            public void run() {

                int[] mPosTarget = new int[2];
                int[] mPosHost = new int[2];

                //获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
                contentView.getLocationOnScreen(mPosHost);
                anchor.getLocationOnScreen(mPosTarget);

                // Anchor centre in the content view's coordinates: the difference of the two
                // screen positions plus half the anchor size.
                int centerX = mPosTarget[0] - mPosHost[0] + anchor.getWidth() / 2;
                int centerY = mPosTarget[1] - mPosHost[1] + anchor.getHeight() / 2;

                //测量出popupWindow的长和宽
                contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int w = contentView.getMeasuredWidth();
                int h = contentView.getMeasuredHeight();

                // Radius reaching the corner farthest from the centre, so the finished circle
                // covers the whole window; with w=300, h=200 and centre (100, 50) it is
                // hypot(max(100, 200), max(50, 150)) = hypot(200, 150) = 250.
                float radius = (float) Math.hypot(Math.max(centerX, w - centerX), Math.max(centerY, h - centerY));
                Animator animator = ViewAnimationUtils.createCircularReveal(contentView, centerX, centerY, 0, radius);
                animator.setDuration(500);
                animator.start();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Starting from an empty builder when mNumber is 0 keeps leading zeros out: pressing 0
        // gives "0", which is 0, and pressing 7 next gives "7" rather than "07".
        StringBuilder showNumber = new StringBuilder(mNumber == 0 ? "" : String.valueOf(mNumber));
        int viewId = v.getId();
        if (viewId == R.id.mIdOne) {
            showNumber.append(1);
        } else if (viewId == R.id.mIdTwo) {
            showNumber.append(2);
        } else if (viewId == R.id.mIdThree) {
            showNumber.append(3);
        } else if (viewId == R.id.mIdFour) {
            showNumber.append(4);
        } else if (viewId == R.id.mIdFive) {
            showNumber.append(5);
        } else if (viewId == R.id.mIdSix) {
            showNumber.append(6);
        } else if (viewId == R.id.mIdSeven) {
            showNumber.append(7);
        } else if (viewId == R.id.mIdEight) {
            showNumber.append(8);
        } else if (viewId == R.id.mIdNine) {
            showNumber.append(9);
        } else if (viewId == R.id.mIdZero) {
            showNumber.append(0);
        } else if (viewId == R.id.mSure) {
            // Confirm is ignored until a non-zero value exists; otherwise it dismisses, which
            // posts through the dismiss listener, and then falls through to the parse and post
            // below with the unchanged text.
            if (mNumber == 0) {
                return;
            }
            dismiss();
        } else if (viewId == R.id.mDelete) {
            // Deleting the only digit leaves "0" rather than empty text, so mNumber returns to 0
            // and 0 is posted; with nothing entered the builder stays empty, parseInt throws below
            // and nothing is posted.
            if (showNumber.length() == 1) {
                showNumber.deleteCharAt(0).append(0);
            } else if (showNumber.length() != 0) {
                showNumber.deleteCharAt(showNumber.length() - 1);
            }
        }
        String numberTh = showNumber.toString();
        try {
            // Values above the maximum are clamped. With max 500, typing "1000" or "700" gives 500.
            if (numberTh.length() > String.valueOf(mMaxNumber).length()) {
                // Text longer than the maximum's digit count can only be larger, so it is clamped
                // without parsing; with max 500 and value 500, pressing 1 gives "5001", which
                // becomes 500.
                mNumber = mMaxNumber;
            } else {
                mNumber = Math.min(Integer.parseInt(numberTh), mMaxNumber);
            }
        } catch (NumberFormatException e) {
            Timber.e(e, "numberth--->");
            // Reached for example with empty text; mNumber keeps its previous value and nothing is
            // posted.
            return;
        }
        // Posted on every accepted press, so receivers see the value while it is still being
        // typed.
        EventBus.getDefault().post(new ReceiveNumberBean(mNumber));
        Timber.d("showNumber---->  %s",String.valueOf(mNumber));
    }


    @Override
    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        // Shown before the reveal so the content view is attached when circularReveal posts to it.
        super.showOnAnchor(anchor, vertPos, horizPos, x, y, fitInScreen);
        circularReveal(anchor);
    }
}
