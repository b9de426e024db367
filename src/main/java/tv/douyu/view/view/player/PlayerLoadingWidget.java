/*
 * Provides a player overlay with two indicators: a full loading panel with a Lottie animation and
 * a message, and a smaller buffering panel that shows download speed. It inflates its layout,
 * loads the animation from an asset, and subscribes to bus events using the context as the
 * lifecycle owner. Loading takes precedence: showLoading hides buffering, and buffering events and
 * showBuffering are ignored while the loading panel is visible. Each loading event also posts
 * PLAYER_CONTROL_16 with false.
 */
package tv.douyu.view.view.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import java.text.DecimalFormat;

import tv.douyu.base.R;

/**
 * des 播放器loading组件
 */

public class PlayerLoadingWidget extends FrameLayout {
    public TextView loadingTv;
    public View loadingContainer;
    public LottieAnimationView loadingAnim;
    public ViewGroup bufferingContainer;
    public TextView progressTv;


    public PlayerLoadingWidget(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PlayerLoadingWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlayerLoadingWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PlayerLoadingWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Every constructor calls this. The lookups below depend on the ids in player_loading_widget,
     * and a missing id would leave a null field.
     */
    public final void initView(Context context) {
        FrameLayout.inflate(context, R.layout.player_loading_widget, this);

        loadingAnim = this.findViewById(R.id.loading_anim);
        // The animation asset is read synchronously on the calling thread during construction.
        LottieComposition composition = LottieComposition.Factory.fromFileSync(getContext(), "loading_white.json");
        loadingAnim.setComposition(composition);

        loadingTv = findViewById(R.id.loading_tv);
        loadingContainer = findViewById(R.id.loading_container);

        bufferingContainer = findViewById(R.id.buffering_container);
        progressTv = findViewById(R.id.progress_tv);

        // The context is cast to LifecycleOwner. A context that is not a LifecycleOwner throws
        // ClassCastException here.
        QieBaseEventBus.observe(
                (LifecycleOwner) context,
                new EventObserver() {

                    @Override
                    @EventObserve(
                            value = {"PLAYER_CONTROL_15",
                                    "PLAYER_CONTROL_20",
                                    "PLAYER_CONTROL_29"})
                    public void onReceive(String key, Object object) {
                        switch (key) {
                            case "PLAYER_CONTROL_15": {
                                // The payload is positional: index 0 is the loading flag and index
                                // 1 is the optional message.
                                boolean isLoading = EventObserver.getAt(object, 0);
                                if (isLoading) {
                                    String loadingTvStr = EventObserver.getAt(object, 1);
                                    showLoading(loadingTvStr);

                                    //发送广播，重置缓冲状态
                                    QieBaseEventBus.post("PLAYER_CONTROL_16", false);
                                } else {
                                    hideLoading();
                                }
                                break;
                            }
                            case "PLAYER_CONTROL_20": {
                                //如果loadingContainer显示，返回
                                if (loadingContainer.getVisibility() == GONE) {
                                    boolean isBuffering = EventObserver.getAt(object, 0);
                                    if (isBuffering) {
                                        // Index 1 is the speed. It may be null, in which case
                                        // showBuffering shows empty speed text but still reveals
                                        // the panel.
                                        Long speed = EventObserver.getAt(object, 1);
                                        showBuffering(speed);
                                    } else {
                                        hideBuffering();
                                    }
                                }
                                break;
                            }

                            case "PLAYER_CONTROL_29": {
                                RoomBean roomBean = EventObserver.getAt(object, 0);
                                if (roomBean != null && roomBean.getRoomInfo() != null) {
                                    // Playback is restarted only when the animation is already
                                    // running. A stopped animation stays stopped.
                                    if (loadingAnim != null && loadingAnim.isAnimating()) {
                                        loadingAnim.playAnimation();
                                    }
                                    // The message is revealed only once room info has arrived.
                                    loadingTv.setVisibility(VISIBLE);
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * 显示loading
     */
    public void showLoading(String loadingTvStr) {
        // Buffering is cleared first so the two panels are never visible together.
        hideBuffering();

        // A null or empty message falls back to the default loading text.
        if (!TextUtils.isEmpty(loadingTvStr)) {
            loadingTv.setText(loadingTvStr);
        } else {
            loadingTv.setText("视频正在加载中...");
        }

        loadingContainer.setVisibility(VISIBLE);

        // This check avoids restarting an animation that is already playing from its beginning.
        if (loadingAnim != null && !loadingAnim.isAnimating()) {
            loadingAnim.playAnimation();
        }
    }

    public void hideLoading() {
        // Calling this while the panel is already hidden does nothing.
        if (loadingContainer.getVisibility() == GONE) {
            //do nothing
        } else {
            loadingContainer.setVisibility(GONE);
            loadingAnim.pauseAnimation();
            loadingAnim.cancelAnimation();
            // Rewinding to frame 0 makes the next showLoading start the animation from the
            // beginning.
            loadingAnim.setFrame(0);
        }
    }

    public void showBuffering(Long speed) {
        // 缓冲
        if (loadingContainer.getVisibility() == VISIBLE) {
            // This repeats the caller's visibility check, so direct calls also cannot show
            // buffering over the loading panel.
            return;
        }

        // A null or negative speed clears the text, but the buffering panel is still shown below.
        if (speed == null || speed < 0) {
            progressTv.setText("");
        } else if (speed / 1000 > 0) {
            DecimalFormat decimalFormat = new DecimalFormat("#.00");
            double speedKb = speed;
            double speedMb = speedKb / 1000;
            progressTv.setText(decimalFormat.format(speedMb) + "MB/s");
        } else {
            // Values from 0 to 999 are shown unscaled; for example, 999 displays as "999KB/s".
            progressTv.setText(speed + "KB/s");
        }
        bufferingContainer.setVisibility(VISIBLE);
    }

    public void hideBuffering() {
        // This only hides the panel and leaves the last speed text in place until the next
        // showBuffering.
        bufferingContainer.setVisibility(GONE);
    }
}
