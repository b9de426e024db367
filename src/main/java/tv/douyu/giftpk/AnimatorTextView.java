/*
 * Text view that pops up each new text and then hides. setText makes the view visible but fully
 * transparent, then posts playAnimation. playAnimation cancels the previous animator pair and sets
 * the pivot on the left or right edge. It then runs a 400 ms grow from 1x to 1.4x. When that ends,
 * a shrink back to 1x starts after a 200 ms delay and lasts 400 ms while the view fades out, and
 * the view becomes GONE at the end. The styleable left attribute picks the pivot side.
 */
package tv.douyu.giftpk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.tv.qie.live.R;

import java.util.Objects;

public class AnimatorTextView extends AppCompatTextView {
    public boolean alignLeft = true;

    public AnimatorTextView(Context context) {
        super(context);

    }

    public AnimatorTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads the attribute; views built with the other two keep alignLeft
        // true.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnimatorTextView);
        alignLeft = a.getBoolean(R.styleable.AnimatorTextView_left,true);
        a.recycle();
    }

    public AnimatorTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    public ValueAnimator hideAnimator, showAnimator;

    public final void startAnimation(){
        playAnimation();
    }

    public final void applyHideFrame(ValueAnimator it) {
        float value = (float) it.getAnimatedValue();
        float progress = it.getAnimatedFraction();
        // Alpha falls linearly from 1 to 0 with the fraction while scale shrinks from 1.4 to 1.
        // Halfway through, alpha is 0.5 and scale is about 1.2.
        setAlpha(1 - progress);
        setScaleX(value);
        setScaleY(value);
    }

    public final void applyShowFrame(ValueAnimator it) {
        float value = (float) it.getAnimatedValue();
        setScaleX(value);
        setScaleY(value);
        Objects.toString(it.getAnimatedValue());
    }

    public final void playAnimation(){
        // Listeners are removed before cancel because cancel fires onAnimationEnd. Otherwise a
        // cancelled show would start its old hide, and a cancelled hide would set the new text
        // GONE.
        if (hideAnimator != null && hideAnimator.isStarted()) {
            hideAnimator.removeAllListeners();
            hideAnimator.cancel();
        }
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.removeAllListeners();
            showAnimator.cancel();
        }
        if (alignLeft){
            setPivotX(0);
            // Pivot Y is the dp12 dimension rather than half the height, so scaling grows from
            // that fixed point whatever the text size.
            setPivotY(getResources().getDimensionPixelOffset(R.dimen.dp12));
        }else {
            setPivotX(getWidth());
            setPivotY(getResources().getDimensionPixelOffset(R.dimen.dp12));
        }
        ValueAnimator hide = ValueAnimator
                .ofFloat(1.4f, 1f);
        hide.addUpdateListener(animation -> applyHideFrame(animation));
        hide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
            }
        });
        hide.setStartDelay(200);
        hide.setDuration(400);

        ValueAnimator show = ValueAnimator
                .ofFloat(1f, 1.4f);
        show.addUpdateListener(it -> applyShowFrame(it));

        show.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hide.start();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Alpha goes back to 1 only when show really starts, so the text stays invisible
                // from setText until then.
                setAlpha(1);
            }
        });
        show.setDuration(400);

        hideAnimator = hide;
        showAnimator = show;

        show.start();

    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        setVisibility(VISIBLE);
        setAlpha(0);
        super.setText(text, type);
        // The animation runs in a later main-thread message rather than inside setText itself.
        post(() -> startAnimation());
    }
}
