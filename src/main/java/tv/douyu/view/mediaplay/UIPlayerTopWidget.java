/*
 * A top control bar for a video player that inflates its own layout, passes taps to a single
 * UIEventListener, and shows room title, stream quality, online count and battle info. The data
 * arrives through three LiveEventBus channels, which are observed against the hosting context's
 * lifecycle, so that context must be a FragmentActivity. Showing and hiding run through showAnim
 * and dismissAnim. Their MyAnimatorListener callbacks share the animationCancelled and
 * animatingHide flags with showView, hideView and cancelAnimation, so a cancelled animation does
 * not overwrite the visibility that cancelAnimation restored.
 */
package tv.douyu.view.mediaplay;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.qietv.tm.kingcard.KingSimCardManager;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieResult;
import com.umeng.analytics.MobclickAgent;

import tv.douyu.control.api.Config;
import tv.douyu.model.bean.BattleInfoBean;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.model.bean.Rtmp;
import tv.douyu.view.view.AgainstView;

public class UIPlayerTopWidget extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = "ZC_UIPlayerTopWidget";
    private View rootView;
    private TextView titleText, lineText;
    private ImageView backView;
    private ImageView followStatusView;
    private ImageView tvView;
    private ImageView shareView;
    private ImageView moreView;
    private ImageView noticeView;
    private Animation showAnim, dismissAnim;
    private UIEventListener listener;
    private Context context;
    /**
     * Set by cancelAnimation so the next onAnimationEnd leaves visibility alone; showView and
     * hideView reset it before starting a new animation.
     */
    private boolean animationCancelled = false;
    /**
     * True while the dismiss animation is the one in flight; it also picks the 0 (hiding) or 1
     * (showing) value sent to the listener.
     */
    private boolean animatingHide = false;

    /**
     * The last flag passed to setLineName, kept so that updateLineView can relabel the line after
     * the resolution setting changes.
     */
    private boolean bitRateAvailable;
    private Config config;
    private AgainstView againstView;
    public Rtmp mRtmp;
    public ImageView kingcard_tv;
    private RoomBean roomBean;
    private TextView onlineNumText;
    private LinearLayout backLayout;

    public UIPlayerTopWidget(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public UIPlayerTopWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public UIPlayerTopWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_player_top_widget, this);
        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        //处理点击事件，不让mask可以点击
        rootView.setOnTouchListener(this);
        titleText = (TextView) rootView.findViewById(R.id.view_player_topPanel_vedioTitle);
        titleText.setOnClickListener(this);

        backView = (ImageView) rootView.findViewById(R.id.back_view);
        backView.setOnClickListener(this);

        backLayout = rootView.findViewById(R.id.back_layout);
        backLayout.setOnClickListener(this);

        lineText = (TextView) rootView.findViewById(R.id.view_player_line);
        lineText.setOnClickListener(this);

        followStatusView = (ImageView) rootView.findViewById(R.id.tv_follow_status);
        kingcard_tv = rootView.findViewById(R.id.kingcard_tv);
        kingcard_tv.setOnClickListener(this);
        followStatusView.setOnClickListener(this);
        tvView = (ImageView) rootView.findViewById(R.id.iv_tv);
        tvView.setOnClickListener(this);
        shareView = (ImageView) rootView.findViewById(R.id.iv_share);
        shareView.setOnClickListener(this);
        moreView = (ImageView) rootView.findViewById(R.id.view_player_more);
        noticeView = (ImageView) rootView.findViewById(R.id.iv_notice);
        moreView.setOnClickListener(this);
        onlineNumText = findViewById(R.id.online_num);
        againstView = findViewById(R.id.view_player_top_against);
        showAnim = AnimationUtils.loadAnimation(getContext(), com.torvevia.task.R.anim.top_show);
        dismissAnim = AnimationUtils.loadAnimation(getContext(), com.torvevia.task.R.anim.top_dismiss);

        // The true flag marks the dismiss listener, which sets GONE when its animation ends; the
        // show listener sets VISIBLE instead.
        dismissAnim.setAnimationListener(new MyAnimatorListener(true));
        showAnim.setAnimationListener(new MyAnimatorListener(false));
        config = Config.getInstance(SoraApplication.getInstance());
        // The cast throws ClassCastException if the widget is inflated with a context that is not
        // a LifecycleOwner; the observer stops with that lifecycle.
        LiveEventBus.get("event_battle_info", BattleInfoBean.class).observe(((LifecycleOwner) context), battleInfo -> {
            setBattleInfo(battleInfo);

        });

        // Only non-null data is applied. The title falls back to "" without a room, and the line
        // label reads mRtmp, so mRtmp must be set first or the label shows 超清.
        LiveEventBus.get("PLAYER_ROOMBEAN",QieResult.class).observe((LifecycleOwner)getContext(),qieResult -> {//播放页面传递数据
            if(qieResult.getData()!=null){
                roomBean = (RoomBean) qieResult.getData();
                initShow(hasBitRate(), getRoomName());
                setTitleName(getRoomName());
                setLineName(hasBitRate());
                setOnlineNum(roomBean.getOnline());
            }
        });

        // This cast is stricter than the others: the context must be a FragmentActivity.
        LiveEventBus.get("event_refresh_online_people",String.class).observe(((FragmentActivity) context),adapter -> {
            setOnlineNum(adapter);//人数刷新
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setTitleName(String titleName) {
        titleText.setText(titleName);
    }

    /**
     * The label is chosen from the flag plus the live resolution state: with a bitrate, state 0
     * gives 普清 and state 1 gives 高清; any other state, or no bitrate, gives 超清.
     */
    public void setLineName(boolean hasBitRate) {
        this.bitRateAvailable = hasBitRate;
        if (bitRateAvailable&&Config.getInstance(SoraApplication.getInstance()).getVideo_resolution_state()==0) {
            lineText.setText("普清");
        } else if (bitRateAvailable&&Config.getInstance(SoraApplication.getInstance()).getVideo_resolution_state()==1) {
            lineText.setText("高清");
        }  else
            lineText.setText("超清");
    }


    public void setFollowStatus(boolean isFollow) {

        if (isFollow) {
            followStatusView.setImageResource(R.drawable.player_ic_following);
        } else {
            followStatusView.setImageResource(R.drawable.btn_follow_bg);
        }
    }

    public void initShow(boolean hasBitRate, String roomName) {
        setLineName(hasBitRate);
        setTitleName(roomName);
    }


    /**
     * The fullscreen event is posted even when showView or hideView does nothing because the bar
     * is already in that state.
     */
    public void showView(boolean show) {
        if (show) {
            showView();
        } else {
            hideView();
        }

        LiveEventBus.get("EVENT_VIDEO_PLAYER_CONTROL_SHOW_OR_HIDE_FULLSCREEN").post(show);
    }


    /**
     * Unlike showView, this shows kingcard_tv when either condition holds, and it switches
     * visibility at once without firing the animation callbacks.
     */
    public void showNoAnim(boolean show) {
        if (show) {
            setVisibility(View.VISIBLE);
            if (("dwk".equals(KingSimCardManager.currentLine)) || KingSimCardManager.isLiuLiang()){
                kingcard_tv.setVisibility(View.VISIBLE);
            }else {
                kingcard_tv.setVisibility(View.GONE);
            }
        } else {
            setVisibility(View.GONE);
        }
        LiveEventBus.get("EVENT_VIDEO_PLAYER_CONTROL_SHOW_OR_HIDE_FULLSCREEN").post(show);
    }

    /**
     * It only acts while the bar is hidden, so a second call during the show animation does not
     * restart it.
     */
    public void showView() {
        if (hasHide()) {
            animationCancelled = false;
            animatingHide = false;
            if ("dwk".equals(KingSimCardManager.currentLine)){
                kingcard_tv.setVisibility(View.VISIBLE);
            }else {
                kingcard_tv.setVisibility(View.GONE);
            }
            startAnimation(showAnim);
        }
    }

    /**
     * 动画没跑完，被取消。。
     */
    public void cancelAnimation() {
        animationCancelled = true;
        if (animatingHide) {
            if (!dismissAnim.hasEnded()) {
                clearAnimation();
                animatingHide = false;
                setVisibility(VISIBLE);
            }
        } else {
            if (!showAnim.hasEnded()) {
                clearAnimation();
                animatingHide = true;
                setVisibility(GONE);
            }
        }
    }

    /**
     * It only runs while the bar is visible. animatingHide is set before startAnimation because
     * onAnimationStart reads it at once.
     */
    public void hideView() {
        if (!hasHide()) {
            animationCancelled = false;
            animatingHide = true;
            startAnimation(dismissAnim);
        }
    }

    /**
     * INVISIBLE and GONE both count as hidden.
     */
    public boolean hasHide() {
        return getVisibility() != View.VISIBLE;
    }


    public void updateLineView() {
        setLineName(bitRateAvailable);
    }

    @Override
    public void onClick(View v) {
        // Each known button logs an analytics event and then falls through to the listener, which
        // receives the view id. kingcard_tv returns early, so the listener never hears about it.
        switch (v.getId()) {
            case R.id.tv_follow_status: {
                MobclickAgent.onEvent(context, "6_living_landscape_click", "关注");
                break;
            }
            // 王卡
            case R.id.kingcard_tv:
                KingSimCardManager.toastCenter();
                MobclickAgent.onEvent(v.getContext(), "video_wangka_button_click");
                return;
            case R.id.iv_tv:
                MobclickAgent.onEvent(context, "6_living_landscape_click", "TV");
                break;
            case R.id.iv_share: {
                MobclickAgent.onEvent(context, "6_living_landscape_click", "分享");
                break;
            }

        }
        if (listener != null) {
            listener.onEvent(v.getId(), null, v.getId(), 0);
        }
    }

    public boolean hasBitRate() {
        // With no stream set, this reports no bitrate, which makes the line label 超清.
        return mRtmp == null ? false : mRtmp.hasBitRate();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (listener != null)
            listener.onEvent(v.getId(), null, v.getId(), 0);
        return true;
    }

    public void setListener(UIEventListener listener) {
        this.listener = listener;
    }



    /**
     * This only toggles the notice icon and leaves the rest of the bar unchanged.
     */
    public void showNotice(boolean show) {
        if (show) {
            noticeView.setVisibility(VISIBLE);
        } else {
            noticeView.setVisibility(GONE);
        }
    }
    /**
     * Null or empty input is ignored; any other value must parse as an int. Values over 10000 are
     * shown in units of 万 with one decimal, so "25000" becomes 2.5 and shows 热度：2.5万. "10000"
     * itself is shown as is.
     */
    public void setOnlineNum(String ol) {
        if(onlineNumText!=null&&!TextUtils.isEmpty(ol)){
            if (Integer.valueOf(ol)>10000){
                double l=Integer.valueOf(ol)/10000.0;
                onlineNumText.setText("热度："+String.format("%2.1f",l)+"万");
            }else {
                onlineNumText.setText("热度："+ol);
            }
        }
    }

    /**
     * A null bean counts as type 0 and hides the view. Any non-zero type shows it, and team data
     * is only passed on when a bean exists.
     */
    private void setBattleInfo(BattleInfoBean battleInfo) {
        if (againstView != null) {
            int type = battleInfo == null ? 0 : battleInfo.getType();
            if (type !=0) {
                againstView.setVisibility(VISIBLE);
            } else {
                againstView.setVisibility(GONE);
            }
            if (battleInfo != null) {
                againstView.setTeamSupportData(battleInfo);
            }
        }
    }


    /**
     * This returns "" rather than null before any room data arrives, so the title is cleared
     * instead of failing.
     */
    private String getRoomName() {
        String room_name = "";
        if (roomBean != null) {
            room_name = roomBean.getName();
        }
        return room_name;
    }

    /**
     * One instance serves each animation; dismiss decides which final visibility onAnimationEnd
     * applies.
     */
    class MyAnimatorListener implements Animation.AnimationListener {
        private boolean dismiss;

        MyAnimatorListener(boolean dismiss) {
            this.dismiss = dismiss;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // The bar is made visible at the start of both animations, so the dismiss animation
            // can be seen while it plays before the end callback hides it.
            setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onEvent(
                        5001,
                        null,
                        UIPlayerInfoWidget.TYPE_TOP,
                        animatingHide ? 0 : 1);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // After cancelAnimation, the end callback is skipped entirely: neither visibility nor
            // the listener event changes, so the state that cancelAnimation restored stays in
            // place.
            if (!animationCancelled) {
                if (dismiss)
                    setVisibility(View.GONE);
                else
                    setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onEvent(
                            6002,
                            null,
                            UIPlayerInfoWidget.TYPE_TOP,
                            animatingHide ? 0 : 1);
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
