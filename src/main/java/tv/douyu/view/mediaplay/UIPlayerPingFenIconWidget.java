/*
 * Shows the rating icon and its status text, and slides the widget in or out from the left. Its
 * state comes from integer values posted on the "PING_FEN_ICON" LiveEventBus channel, which the
 * constructor subscribes to with the hosting context as lifecycle owner. Values 1 to 3 set the
 * status text and set the showShow flag; value 0 clears the flag and removes the widget. showView
 * and hideView start the slide animations. MyAnimatorListener sets the visibility and reports the
 * start and end of each animation to the UIEventListener, passing the isHidden flag as 0 or 1.
 */
package tv.douyu.view.mediaplay;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;

import tv.douyu.base.event.PlayerEvent;
import tv.douyu.view.view.player.PlayerActivityControl;

/**
 * 竖屏评分图标
 */
public class UIPlayerPingFenIconWidget extends FrameLayout implements View.OnClickListener {

    private SimpleDraweeView iconView;
    private TextView statusText;
    private UIEventListener listener;
    private Animation showAnimation, hideAnimation;
    private boolean isHidden=false, animationCancelled=false;
    private String roomId;
    private Context context;
    public boolean showShow=false;

    public UIPlayerPingFenIconWidget(Context context) {
        super(context);
        // The context must be stored before initView, which uses it to inflate the layout and to
        // subscribe to the event bus.
        this.context=context;
        initView();
    }

    public UIPlayerPingFenIconWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public UIPlayerPingFenIconWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView();
    }

    public void setRoomID(String rid){
        roomId=rid;
    }

    private void initView() {
        inflate(context, R.layout.view_portrait_pingfen_widget, this);
        iconView=findViewById(R.id.iconView);
        statusText=findViewById(R.id.statusText);

        // Builds a local-resource URI from the drawable id, so Fresco loads the bundled icon and
        // plays it if it is animated.
        Uri uri =  new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                .path(String.valueOf(R.drawable.live_ping_fen_icon))
                .build();

        AbstractDraweeController mDraweeController = (Fresco.newDraweeControllerBuilder())
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        iconView.setController(mDraweeController);

        //动画
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.left_show);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.left_dismiss);
        // The hide listener is built with hideOnEnd true, so the view becomes GONE when the
        // slide-out finishes; the show listener leaves it VISIBLE.
        hideAnimation.setAnimationListener(new MyAnimatorListener(true));
        showAnimation.setAnimationListener(new MyAnimatorListener(false));

        LiveEventBus.get("PING_FEN_ICON", Integer.class)
                .observe((LifecycleOwner) context, shouldShow->{
            // Values other than 0 to 3 fall through the switch and change nothing.
            switch (shouldShow){
                case 0:
                    //没有评分
                    showShow=false;
                    // Marks the widget hidden and clears showShow, so a later showView(true)
                    // passes the hidden check but is then blocked by showShow.
                    isHidden=true;
                    setVisibility(View.GONE);
                    break;
                case 1:
                    //评分进行中
                    showShow=true;
                    statusText.setText(R.string.pingfen_icon_going_on);
                    // In landscape with auto-show on, performClick fires whatever click listener
                    // is attached, as if the user had tapped the icon.
                    if(PlayerActivityControl.isLandscape(context) && PlayerEvent.AUTO_SHOW_PINGFEN){
                        performClick();
                    }
                    break;
                case 2:
                    //评分统计中
                    showShow=true;
                    statusText.setText(R.string.pingfen_icon_statistics);
                    if(PlayerActivityControl.isLandscape(context) && PlayerEvent.AUTO_SHOW_PINGFEN){
                        performClick();
                    }
                    break;
                case 3:
                    showShow=true;
                    //评分统计结果
                    statusText.setText(R.string.pingfen_icon_result);
                    if(PlayerActivityControl.isLandscape(context) && PlayerEvent.AUTO_SHOW_PINGFEN){
                        performClick();
                    }
                    break;
            }
        });
    }

    public void setListener(UIEventListener listener) {
        this.listener = listener;
    }

    /**
     * For example, with shouldShow true, isHidden true and showShow true, the view is made visible
     * and slides in; if showShow is false, nothing happens. With shouldShow false, the view only
     * animates out if it is not already hidden.
     */
    public void showView(boolean shouldShow){
        if(shouldShow){
            if(isHidden || getVisibility()!=View.VISIBLE){
                if(showShow){
                    setVisibility(View.VISIBLE);
                    showView();
                }
            }
        }else{
            if(!isHidden){
                hideView();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(listener!=null && v!=null){
            // Forwards the clicked view's id with a position of 1 and an extra value of 0.
            listener.onEvent(v.getId(), null, 1, 0);
        }
    }

    class MyAnimatorListener implements Animation.AnimationListener {
        private boolean hideOnEnd;

        MyAnimatorListener(boolean hideOnEnd) {
            this.hideOnEnd = hideOnEnd;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Makes the view visible at the start of both animations, so the slide-out stays on
            // screen until its end.
            setVisibility(VISIBLE);
            if (listener != null) {
                // Both public show and hide methods set isHidden before starting the animation, so
                // this sends 0 for a hide and 1 for a show.
                listener.onEvent(5004, null, UIPlayerInfoWidget.TYPE_LEFT, isHidden ? 0 : 1);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The end-of-animation work is skipped whenever animationCancelled is true.
            if (!animationCancelled) {
                if (hideOnEnd) {
                    setVisibility(GONE);
                } else {
                    setVisibility(VISIBLE);
                }

                if (listener != null) {
                    listener.onEvent(6005, null, UIPlayerInfoWidget.TYPE_LEFT, isHidden ? 0 : 1);
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    public void showView() {
        // Does nothing while showShow is false, that is, when no rating is active.
        if(showShow){
            animationCancelled = false;
            isHidden = false;
            startAnimation(showAnimation);
        }
    }

    public void hideView() {
        animationCancelled = false;
        isHidden = true;
        startAnimation(hideAnimation);
    }
}
