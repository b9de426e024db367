/*
 * Shows a pushed news headline as a banner that slides up inside a live room, and lets the user
 * open it or dismiss it. Each instance subscribes to the default EventBus. A NewsPushBean with a
 * non-empty id and title fills the text and calls show, which restarts the countdown view and
 * slides the banner in. The countdown ending, the close icon or a tap on the banner all lead to
 * hide, which slides it out and only afterwards clears the showing flag. A tap on the banner also
 * opens the details screen, and both kinds of tap are logged to Umeng analytics.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import com.tencent.tv.qie.news.activity.NewsDetailsActivity;
import tv.douyu.portraitlive.customview.CountDownTimerView;
import tv.douyu.roompart.news.NewsPushBean;

public class RoomNewsPushView extends FrameLayout {
    private Context context;

    @BindView(R.id.count_down_timer)
    CountDownTimerView mCountDownTimer;

    @BindView(R.id.rl_news)
    RelativeLayout mRlNews;

    @BindView(com.torvevia.task.R.id.iv_close)
    ImageView mIvClose;

    @BindView(R.id.tv_news_content)
    TextView mTvNewsContent;

    private EventBus eventBus;
    /**
     * True from show until the hide animation ends, so pushes arriving in that time, including
     * during the slide-out, are dropped rather than queued.
     */
    private boolean newsShowing;
    /**
     * Id of the news on display, read by the tap handler and replaced only when a push is
     * accepted.
     */
    private String newsId;


    /**
     * greenrobot EventBus delivers this on the main thread, which lets it update views directly.
     * For example, a push with an empty title is ignored even when no banner is showing.
     */
    public void onEventMainThread(NewsPushBean bean) {
        if(!TextUtils.isEmpty(bean.getNews_id())&&!TextUtils.isEmpty(bean.getTitle())&&!newsShowing){
            newsId=bean.getNews_id();
            mTvNewsContent.setText(bean.getTitle());
            show();
        }
    }


    public RoomNewsPushView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RoomNewsPushView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public RoomNewsPushView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_live_room_news, this);
        ButterKnife.bind(this, view);
        eventBus = EventBus.getDefault();
        // Registered at construction, unregistered on detach and registered again on attach.
        eventBus.register(this);

        mCountDownTimer.setOnTimeCompleteListener(new CountDownTimerView.OnTimeCompleteListener() {
            @Override
            public void onTimeComplete() {
                hide();
            }
        });

        mIvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
                MobclickAgent.onEvent(context, "feeds_liveroom_report_close_click");
            }
        });

        // The listener covers the whole frame, so a tap anywhere except the close icon opens the
        // details screen with the last accepted newsId.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsDetailsActivity.jump(context, newsId, false, "直播间战报推送",-1);
                hide();
                MobclickAgent.onEvent(context, "feeds_liveroom_report_click");
            }
        });
    }


    private void show() {
        // Restarts the countdown for every push that is shown; when it completes, the listener set
        // in initView calls hide.
        mCountDownTimer.initTime(10L);
        mCountDownTimer.onResume();

        newsShowing = true;
        // Offsets are in pixels: the banner starts 400 px below its place and moves up over 500
        // ms.
        TranslateAnimation transAnimation = new TranslateAnimation(
                0, 0, 400, 0);
        transAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        transAnimation.setDuration(500);
        setAnimation(transAnimation);
        setVisibility(VISIBLE);
    }

    private void hide() {
        mCountDownTimer.onPause();

        // The reverse of show: the banner moves from its place to 400 px below over 500 ms.
        TranslateAnimation transAnimation = new TranslateAnimation(
                0, 0, 0, 400);
        transAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        transAnimation.setDuration(500);
        startAnimation(transAnimation);
        transAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The flag and the visibility change only here, so new pushes stay blocked until
                // the slide-out has finished.
                newsShowing=false;
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already registered this view, so only a re-attach after a detach
        // needs to register it again.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the default bus keeps a reference to the detached view and its Context and
        // keeps delivering pushes to it.
        eventBus.unregister(this);
    }
}
