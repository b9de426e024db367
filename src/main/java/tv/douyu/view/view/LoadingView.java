/*
 * Shows a bouncing shape as a loading animation with an optional prompt, or a retry panel after a
 * failure. The layout is inflated and added only in onFinishInflate, so the show, cancel and text
 * methods work only after the view has been inflated from XML. About 900 ms after inflation
 * freeFall starts. freeFall and upThrow each start the other when they end, for as long as
 * loadFailed is false, and the shape changes at the bottom of each fall. Setting loadFailed
 * through showLoadingFail or cancelLoading stops the loop at the end of the current half-bounce.
 */
package tv.douyu.view.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tv.qie.R;

public class LoadingView extends FrameLayout {

    /**
     * The field is static, so all instances share it. Each onFinishInflate overwrites it with 54dp
     * converted for that context's density.
     */
    private static float fallDistance = 200;
    private static final int ANIMATION_DURATION = 500;
    /**
     * Read each time an interpolator is built, so a change applies from the next half-bounce.
     */
    public float factor = 1.2F;

    private ShapeLoadingView shapeView;
    private ImageView indicationView;
    private TextView promptText;
    private RelativeLayout loadingLayout;
    private RelativeLayout loadFailLayout;

    private String loadingTextValue;
    private int textAppearanceRes;
    private boolean loadFailed;

    private LoadingFailListener loadingFailListener;

    public interface LoadingFailListener {
        void onLoadingFailed();
    }

    public void setLoadingFailListener(LoadingFailListener loadingFailListener) {
        this.loadingFailListener = loadingFailListener;
    }

    /**
     * Attribute index 0 is the prompt text and index 1 the text appearance, with -1 meaning none.
     * Only the constructors that take an AttributeSet call this.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.LoadingView);
        loadingTextValue = a.getString(0);
        textAppearanceRes = a.getResourceId(1, -1);
        a.recycle();
    }

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        readAttributes(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Rounds to the nearest pixel. For example, 54dp at density 2.75 gives 148.5 + 0.5, which
     * truncates to 149.
     */
    public int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Clearing the flag lets an ongoing cycle continue, but starts no animation by itself.
     */
    public void showLoadingView() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadFailLayout.setVisibility(View.GONE);
        loadFailed = false;
    }

    public void showLoadingFail() {
        loadingLayout.setVisibility(View.GONE);
        loadFailLayout.setVisibility(View.VISIBLE);
        loadFailed = true;
    }

    public void cancelLoading() {
        loadingLayout.setVisibility(View.GONE);
        // The flag is set before cancelling because cancel also fires onAnimationEnd. With
        // loadFailed already true, those listeners do not start the next half-bounce.
        loadFailed = true;
        if (upAnimatorSet!=null) {
            upAnimatorSet.cancel();
        }
        if (freeFallAnimatorSet!=null) {
            freeFallAnimatorSet.cancel();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Inflated without a parent, then added at the end with centred WRAP_CONTENT params.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.load_view, null);
        fallDistance = dip2px(54);

        FrameLayout.LayoutParams loadLayoutLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        loadLayoutLp.gravity = Gravity.CENTER;

        shapeView = (ShapeLoadingView) layout.findViewById(R.id.shapeLoadingView);
        indicationView = (ImageView) layout.findViewById(R.id.indication);
        promptText = (TextView) layout.findViewById(R.id.promptTV); // 动画下的文字
        loadingLayout = (RelativeLayout) layout.findViewById(R.id.rl_loading);  // 动画
        loadFailLayout = (RelativeLayout) layout.findViewById(R.id.rl_loadfail); // 重新连接
        TextView reConnect = (TextView) layout.findViewById(R.id.reconnect);
        reConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The panel switches back to loading only when a listener is registered. Otherwise
                // the click does nothing.
                if (loadingFailListener != null) {
                    loadingLayout.setVisibility(View.VISIBLE);
                    loadFailLayout.setVisibility(View.GONE);
                    loadingFailListener.onLoadingFailed();
                }
            }
        });

        // -1 is the readAttributes sentinel for no text appearance attribute.
        if (textAppearanceRes != -1) {
            promptText.setTextAppearance(getContext(), textAppearanceRes);
        }
        setLoadingText(loadingTextValue);
        addView(layout, loadLayoutLp);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                freeFall();
            }
        },900);

    }

    public void setLoadingText(CharSequence charSequence) {
        // A null or empty text hides the prompt, so it takes no space.
        if (TextUtils.isEmpty(charSequence)) {
            promptText.setVisibility(GONE);
        } else {
            promptText.setVisibility(VISIBLE);
        }
        promptText.setText(charSequence);
    }

    private AnimatorSet upAnimatorSet;
    private AnimatorSet freeFallAnimatorSet;
    public void upThrow() {
        //Animator
        ObjectAnimator upTranslation = ObjectAnimator.ofFloat(shapeView, "translationY", fallDistance, 0F);
        ObjectAnimator circleScaleX = ObjectAnimator.ofFloat(indicationView, "scaleX", 0.2f, 1.0f);
        ObjectAnimator rotation = null;
        switch (shapeView.getShape()) {
            case SHAPE_RECT:
                rotation = ObjectAnimator.ofFloat(shapeView, "rotation", 0, -120);
                break;
            case SHAPE_CIRCLE:
                rotation = ObjectAnimator.ofFloat(shapeView, "rotation", 0, 180);
                break;
            case SHAPE_TRIANGLE:
                rotation = ObjectAnimator.ofFloat(shapeView, "rotation", 0, 180);
                break;
        }
        //Configuration
        upTranslation.setDuration(ANIMATION_DURATION);
        rotation.setDuration(ANIMATION_DURATION);

        upTranslation.setInterpolator(new DecelerateInterpolator(factor));
        rotation.setInterpolator(new DecelerateInterpolator(factor));

        // A fresh AnimatorSet is created for each bounce, so earlier animators and listeners are
        // not replayed.
        if(upAnimatorSet==null || !upAnimatorSet.getChildAnimations().isEmpty()){
            upAnimatorSet = new AnimatorSet();
        }
        // The set's duration is applied to every child, including circleScaleX, which has no
        // duration of its own, so all parts take 500 ms.
        upAnimatorSet.setDuration(ANIMATION_DURATION);
        upAnimatorSet.playTogether(upTranslation, rotation, circleScaleX);
        upAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!loadFailed) {
                    freeFall();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        upAnimatorSet.start();
    }

    public void freeFall() {
        // Falls from 0 to fallDistance with acceleration while the indicator shrinks from full
        // width to 0.2, the reverse of upThrow.
        ObjectAnimator downTranslation = ObjectAnimator.ofFloat(shapeView, "translationY", 0F, fallDistance);
        ObjectAnimator circleScaleX = ObjectAnimator.ofFloat(indicationView, "scaleX", 1.0f, 0.2f);

        downTranslation.setDuration(ANIMATION_DURATION);
        downTranslation.setInterpolator(new AccelerateInterpolator(factor));

        if(freeFallAnimatorSet==null || !freeFallAnimatorSet.getChildAnimations().isEmpty()){
            freeFallAnimatorSet = new AnimatorSet();
        }
        freeFallAnimatorSet.setDuration(ANIMATION_DURATION);
        freeFallAnimatorSet.playTogether(downTranslation, circleScaleX);

        freeFallAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.i("LoadingView-------","@@@@@@@@@");
                if (!loadFailed) {
                    // The shape changes before upThrow, so the rotation chosen there matches the
                    // new shape.
                    shapeView.changeShape();
                    upThrow();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        freeFallAnimatorSet.start();
    }

}
