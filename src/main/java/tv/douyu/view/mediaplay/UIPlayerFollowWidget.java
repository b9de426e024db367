/*
 * Shows a slide-in card over the player with the current anchor's avatar, name and a follow
 * button, and hides it again either by animation or after a timeout. RoomBean and FollowEvent
 * objects arrive over EventBus while the widget is attached. updateAnchor turns them into the
 * pendingShow flag, and showView(boolean) consumes that flag, so the card appears once per new
 * room or while the user is logged out. showView starts the show animation and a 30-second
 * auto-hide. hideView cancels that timer and plays the hide animation, whose listener sets GONE at
 * the end.
 */
package tv.douyu.view.mediaplay;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import tv.douyu.control.manager.FollowManager;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.eventbus.FollowEvent;

/**
 * 关注主播信息
 */
public class UIPlayerFollowWidget extends FrameLayout implements View.OnClickListener{

    /**
     * Receives event codes from clicks and from the start and end of both animations. Every call
     * is guarded by a null check, so it may stay unset.
     */
    private UIEventListener listener;

    @BindView(R.id.iv_anchor_pic)
    SimpleDraweeView ivAnchorPic;
    @BindView(R.id.tv_anchor_name)
    TextView tvAnchorName;

    @BindView(R.id.tv_follow)
    TextView mTvFollow;

    /**
     * True from hideView until the next showView. The animation listener reports it to the
     * UIEventListener as 1 for shown and 0 for hidden.
     */
    private boolean hidden = false;

    private boolean animationCanceled = false;

    private Animation showAnimation;

    private Animation hideAnimation;

    private FollowManager followManager;

    /**
     * Last room seen by updateAnchor, compared with equals to tell a new room from a repeat.
     */
    private RoomBean anchorRoom;

    private Context context;

    /**
     * Set by updateAnchor. It is cleared by showView(true) after it shows the card, or by a
     * FollowEvent whose follow status is true.
     */
    private boolean pendingShow;

    public UIPlayerFollowWidget(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public UIPlayerFollowWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public UIPlayerFollowWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void setListener(UIEventListener listener) {
        this.listener = listener;
    }

    /**
     * With true, the card is shown only when it is hidden or not visible and a show is pending;
     * the pending flag is then cleared, so repeated true calls show it once. With false, the card
     * is hidden unless it is already hidden.
     */
    public void showView(boolean doctorShow) {
        if(doctorShow){
            if(hidden || getVisibility() != View.VISIBLE){
                if(pendingShow){
                    showView();
                    pendingShow = false;
                }
            }
        }else{
            if(!hidden){
                hideView();
            }
        }
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.player_follow_widget, this);
        ButterKnife.bind(this, this);
        // A follow click sends the analytics event first. A logged-out user is sent to login and
        // the card stays up. The follow itself needs followManager, which exists only after a
        // RoomBean event, so before that a logged-in click does nothing.
        mTvFollow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "live_anchor_popup_followbtn_click", "横屏");
                if (!UserInfoManger.getInstance().hasLogin()){
                    LoginActivity.jumpf("关注", "UIPlayerFollowWidget");
                    return;
                }
                if (followManager != null) {
                    followManager.followClick();
                    hideView();
                }
            }
        });
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.right_show);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.right_dismiss);

        // Each animation gets its own listener, and the flag tells that listener which visibility
        // to leave at the end.
        hideAnimation.setAnimationListener(new MyAnimatorListener(true));
        showAnimation.setAnimationListener(new MyAnimatorListener(false));
    }

    /**
     * Join point for onClick, built once per class and handed to the click-tracking aspect.
     */
    private static final JoinPoint.StaticPart onClickJoinPoint;
    static {
        Factory factory = new Factory("UIPlayerFollowWidget.java", UIPlayerFollowWidget.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick" ,"tv.douyu.view.mediaplay.UIPlayerFollowWidget" , "android.view.View", "v" ,"",  "void"), 116);
    }
    /**
     * Forwards the clicked view's id to the listener. The finally block reports the click to the
     * aspect even if the listener throws.
     */
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint =Factory.makeJP(onClickJoinPoint, this, this, v);
        try {
            if(listener != null){
                listener.onEvent(v.getId(), null, 1, 0);
            }
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }

    public void showView() {
        animationCanceled = false;
        hidden = false;
        setVisibility(VISIBLE);
        startAnimation(showAnimation);
        // The runnable is created on the first show and then reused, so removeCallbacks can match
        // and cancel the earlier post.
        if (this.hideRunnable == null) {
            this.hideRunnable = new Runnable() {
                @Override
                public void run() {
                    hideView();
                }
            };
        }
        // Removing the earlier post first restarts the 30000 ms timer on each show, instead of
        // stacking several hides.
        removeCallbacks(this.hideRunnable);
        postDelayed(this.hideRunnable, 30000);
    }

    public void hideView() {
        // Cancels a pending auto-hide so it cannot replay the hide animation later. Visibility
        // changes only when the hide animation ends.
        removeCallbacks(hideRunnable);
        animationCanceled = false;
        hidden = true;
        startAnimation(hideAnimation);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach ties event delivery to the window lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping the timer here keeps the 30-second hide from firing after the view has left the
        // window.
        removeCallbacks(hideRunnable);
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(FollowEvent event){
        updateAnchor(null, event);
    }

    /**
     * followManager is made for the new room before updateAnchor runs, so the follow button acts
     * on the current room.
     */
    public void onEventMainThread(RoomBean bean){
        followManager = FollowManager.getInstance(getContext(), bean);
        updateAnchor(bean, null);
    }

    private void updateAnchor(RoomBean anchorData, FollowEvent event){
        // anchorData is null on the FollowEvent path, which only touches the follow state below.
        if(anchorData != null){
            // the day count keeps the avatar cached for one day at most
            ivAnchorPic.setImageURI(Uri.parse(anchorData.getAvatar().replace("&size=big", "") + "&time"
                    + System.currentTimeMillis()/86400000L));
            tvAnchorName.setText(anchorData.getNick());
            // A show becomes pending on the first room or on a room not equal to the last one.
            // Through the check below, it also becomes pending whenever the user is logged out,
            // even for the same room.
            if(!(anchorRoom != null && anchorData.equals(anchorRoom))){
                pendingShow = true;
            }
            anchorRoom = anchorData;
            if(!UserInfoManger.getInstance().hasLogin()){
                pendingShow = true;
            }
        }
        if( event != null ){
            // Once the anchor is followed, the card is hidden at once with no animation and any
            // pending show is dropped. The hidden flag is left as it was.
            if (event.isFollowStatus()){
                setVisibility(View.GONE);
                pendingShow = false;
            }
        }
    }

    private Runnable hideRunnable;

    /**
     * Keeps visibility in step with the animations. It reports the start with code 5004 and the
     * end with code 6005, both with TYPE_LEFT and 1 or 0 for shown or hidden.
     */
    class MyAnimatorListener implements Animation.AnimationListener{

        MyAnimatorListener(boolean hideOnEnd){
            this.hideOnEnd = hideOnEnd;
        }

        private boolean hideOnEnd;

        @Override
        public void onAnimationStart(Animation animation) {
            // A view must be visible for its animation to be drawn, so start forces VISIBLE for
            // the hide animation as well as the show one.
            setVisibility(VISIBLE);
            if(listener != null){
                listener.onEvent(5004, null, UIPlayerInfoWidget.TYPE_LEFT, !hidden ? 1 : 0);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // When animationCanceled is set, the end leaves both visibility and the listener
            // untouched.
            if(animationCanceled){
                return;
            }
            if(hideOnEnd){
                setVisibility(GONE);
            }else{
                setVisibility(VISIBLE);
            }
            if(listener != null){
                listener.onEvent(6005, null, UIPlayerInfoWidget.TYPE_LEFT, !hidden ? 1 : 0);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

}
