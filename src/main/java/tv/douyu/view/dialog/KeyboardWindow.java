/*
 * Popup numeric keypad, shown next to an anchor view, that reports the entered amount over
 * EventBus as a ReceiveNumberBean. Every key press rebuilds the number from its digits, clamps it
 * to the maximum given at construction and posts it, so listeners follow the entry live.
 * Dismissing the popup, whether by the sure key or by touching outside, posts the value once more
 * through the dismiss listener. On Lollipop and later the popup opens with a circular reveal
 * centred on the anchor.
 */
package tv.douyu.view.dialog;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;

import com.jaredrummler.materialspinner.RelativePopupWindow;
import com.tencent.tv.qie.R;

import de.greenrobot.event.EventBus;

import timber.log.Timber;

import tv.douyu.portraitlive.bean.ReceiveNumberBean;

public class KeyboardWindow extends RelativePopupWindow implements View.OnClickListener {

    /**
     * Current entry; 0 means nothing entered yet.
     */
    private int number;

    private int maxNumber;

    public KeyboardWindow(Context context, int maxNumber) {
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_hor_keyboard, null));
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background set, so a touch outside the popup
        // dismisses it and runs the dismiss listener.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Style 0 removes the window animation so that only the circular reveal from
            // showOnAnchor plays.
            setAnimationStyle(0);
        }

        this.maxNumber = maxNumber;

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

        // On dismiss, report the entered number, falling back to 1 when nothing was entered
        setOnDismissListener(() -> EventBus.getDefault().post(new ReceiveNumberBean(number == 0 ? 1 : number)));
    }

    @Override
    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        super.showOnAnchor(anchor, vertPos, horizPos, x, y, fitInScreen);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The reveal runs after the popup is placed, since it needs both views' screen
            // positions.
            startReveaLAnimation(anchor);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startReveaLAnimation(final View anchor) {
        final View contentView = getContentView();
        // Posted so the positions are read after the content view has been laid out on screen.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                int[] l = new int[2];
                int[] location = new int[2];

                contentView.getLocationOnScreen(l);
                anchor.getLocationOnScreen(location);

                // cx and cy are the anchor's centre in the content view's coordinates, so the
                // circle grows from the anchor.
                int cx = location[0] - l[0] + anchor.getWidth() / 2;
                int cy = location[1] - l[1] + anchor.getHeight() / 2;
                contentView.measure(0, 0);

                int width = contentView.getMeasuredWidth();
                int height = contentView.getMeasuredHeight();

                // Distance from the centre to the farthest corner, so the circle covers the whole
                // view; e.g. a 300 by 200 view with centre (50, 180) gives hypot(250, 180), about
                // 308.
                float finalRadius = (float) Math.hypot(Math.max(cx, width - cx), Math.max(cy, height - cy));
                Animator animator = ViewAnimationUtils.createCircularReveal(contentView, cx, cy, 0, finalRadius);
                animator.setDuration(500L);
                animator.start();
            }
        });
    }

    @Override
    public void onClick(View view) {
        StringBuilder builder = new StringBuilder(number == 0 ? "" : String.valueOf(number));
        switch (view.getId()) {
            case R.id.mSure:
                // A zero entry neither dismisses nor posts.
                if (number == 0) {
                    return;
                }
                // dismiss triggers the dismiss listener's post, and the break then reaches the
                // post below as well, so the number is sent again.
                dismiss();
                break;
            case R.id.mDelete:
                if (builder.length() == 1) {
                    // A single digit becomes 0 instead of an empty entry, as in 7 turning into 0.
                    builder.deleteCharAt(0).append(0);
                } else if (builder.length() != 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                break;
            case R.id.mIdZero:
                builder.append("0");
                break;
            case R.id.mIdOne:
                builder.append("1");
                break;
            case R.id.mIdTwo:
                builder.append("2");
                break;
            case R.id.mIdThree:
                builder.append("3");
                break;
            case R.id.mIdFour:
                builder.append("4");
                break;
            case R.id.mIdFive:
                builder.append("5");
                break;
            case R.id.mIdSix:
                builder.append("6");
                break;
            case R.id.mIdSeven:
                builder.append("7");
                break;
            case R.id.mIdEight:
                builder.append("8");
                break;
            case R.id.mIdNine:
                builder.append("9");
                break;
            default:
                break;
        }

        String showNumber = builder.toString();
        try {
            // Input longer than the maximum's digit count is clamped to the maximum
            String ss = String.valueOf(maxNumber);
            if (showNumber.length() > ss.length()) {
                number = maxNumber;
            } else {
                number = Math.min(Integer.parseInt(showNumber), maxNumber);
            }
        } catch (NumberFormatException e) {
            Timber.e(e, "numberth--->");
            // Delete at 0 leaves an empty string that cannot be parsed; returning here posts
            // nothing and keeps number unchanged.
            return;
        }

        // Posted on every accepted key press, deletes included.
        EventBus.getDefault().post(new ReceiveNumberBean(number));

        Timber.d("showNumber---->  %s", String.valueOf(number));
    }

}
