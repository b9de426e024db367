/*
 * Shows and hides the player's lock button with slide animations, and toggles a lock flag kept in
 * a static field of PlayerVideoWidget, so every instance reads and writes the same state. showView
 * and hideView set the hiding and cancelled flags before starting an animation. The shared
 * listener class reads those flags to set visibility and to report start and end events to the
 * UIEventListener. cancelAnimation reverses a transition that is still running.
 */
package tv.douyu.view.mediaplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.tv.qie.R;

import tv.douyu.view.view.player.PlayerVideoWidget;

public class UIPlayerLockWidget extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "ZC_" + UIPlayerLockWidget.class.getSimpleName();
    private UIEventListener listener;
    private Context context;
    private ImageView lockImage;

    /**
     * Both animations are loaded once in initView and reused, and each carries a listener that
     * knows whether it is the dismiss animation.
     */
    private Animation showAnimation, dismissAnimation;
    /**
     * Set by cancelAnimation and cleared by showView and hideView; while it is true, end callbacks
     * change nothing.
     */
    private boolean cancelled = false;
    /**
     * True from hideView until the next showView; the listener reports 0 while it is true and 1
     * otherwise.
     */
    private boolean hiding = false;

    public UIPlayerLockWidget(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public UIPlayerLockWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public UIPlayerLockWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_player_lock_widget, this);
        lockImage = (ImageView) findViewById(R.id.player_lock_image);
        lockImage.setOnClickListener(this);
        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.left_show);
        dismissAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.left_dismiss);
        dismissAnimation.setAnimationListener(new MyAnimatorListener(true));
        showAnimation.setAnimationListener(new MyAnimatorListener(false));
    }

    /**
     * The widget is shown while the player is locked and slid away when unlocked, so
     * showView(false) runs the dismiss animation.
     */
    public void showView(boolean isLock) {
        if (isLock) {
            showView();
        } else {
            hideView();
        }
    }

    public void showView() {
        cancelled = false;
        hiding = false;
        startAnimation(showAnimation);
    }

    /**
     * Reverses whichever transition is still running. An unfinished dismiss snaps back to VISIBLE,
     * an unfinished show snaps to GONE, and hiding is flipped to match. Nothing happens if that
     * animation has already ended.
     */
    public void cancelAnimation() {
        cancelled = true;
        if (hiding) {
            if (!dismissAnimation.hasEnded()) {
                clearAnimation();
                hiding = false;
                setVisibility(VISIBLE);
            }
        }else {
            if (!showAnimation.hasEnded()) {
                clearAnimation();
                hiding = true;
                setVisibility(GONE);
            }
        }
    }

    public void hideView() {
        cancelled = false;
        hiding = true;
        startAnimation(dismissAnimation);
    }

    public boolean hasHide(){
        return getVisibility()!=VISIBLE;
    }
    /**
     * The static flag is written here, so any code reading PlayerVideoWidget.mIsLock sees the
     * change at once, and the icon is swapped to match it.
     */
    public void lock(boolean isLock) {
        if (isLock) {
            PlayerVideoWidget.mIsLock = true;
            lockImage.setImageResource(R.drawable.ic_player_hor_lock);
        } else {
            lockImage.setImageResource(R.drawable.ic_player_hor_unlock);
            PlayerVideoWidget.mIsLock = false;
        }
    }

    public boolean isLock() {
        return PlayerVideoWidget.mIsLock;
    }

    public void setListener(UIEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == lockImage) {
            lock(!PlayerVideoWidget.mIsLock);
        }
        if (listener != null) {
            // The third argument is the state after the toggle: 1 when now locked, 0 when
            // unlocked.
            listener.onEvent(v.getId(), null, PlayerVideoWidget.mIsLock ? 1 : 0, 0);
        }
    }

    class MyAnimatorListener implements Animation.AnimationListener {

        private boolean dismiss;

        MyAnimatorListener(boolean dismiss) {
            this.dismiss = dismiss;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Visibility is forced on at the start of either animation so the slide-out is drawn.
            // Event 5002 then carries 0 while hiding and 1 while showing.
            setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onEvent(5002, null, UIPlayerInfoWidget.TYPE_LEFT, hiding ? 0 : 1);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // When not cancelled, the dismiss animation ends GONE and the show animation ends
            // VISIBLE, then 6003 is reported with the same 0 or 1 flag.
            if (!cancelled) {
                if (dismiss) {
                    setVisibility(GONE);
                } else {
                    setVisibility(View.VISIBLE);
                }
                if (listener != null) {
                    listener.onEvent(6003, null, UIPlayerInfoWidget.TYPE_LEFT, hiding ? 0 : 1);
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
