/*
 * Runs a small betting card over a live room, with two option bars, a title and a seconds
 * countdown. The card is filled from a guess subject by setGuessInfoBean or from a large bet to
 * follow by setBigBetInfoBean, and each of these builds the timer that show() then starts. show
 * registers on EventBus and animates in. Timer end, the close button, a room change or a bar
 * finishing all lead to dismiss, which unregisters, animates out and clears the state. Picking an
 * option without odds pauses the timer, and the quotation window it may open rebuilds the timer
 * from remainingTime when dismissed.
 */
package tv.douyu.guess.mvc.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import tv.douyu.control.api.Config;
import tv.douyu.control.manager.PopupWindowManager;
import tv.douyu.guess.mvc.bean.GuessInfoBean;
import tv.douyu.model.bean.HeavyBetBean;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.eventbus.GuessAnchorEvent;
import tv.douyu.view.eventbus.RoomChangeEvent;
import tv.douyu.view.view.ProgressTextView;

public class BetWindow extends FrameLayout {
    @BindView(R.id.bet_name)
    TextView betName;
    @BindView(R.id.bet_heavy)
    TextView betHeavy;
    @BindView(R.id.heavy_bet_option)
    TextView heavyBetOption;
    @BindView(R.id.heavy_bet_to)
    TextView heavyBetTo;
    @BindView(R.id.coin_to)
    TextView coinTo;
    @BindView(live.gl.R.id.title)
    TextView title;
    @BindView(R.id.follow_bet_info)
    LinearLayout betInfo;
    @BindView(R.id.bet_close)
    ImageView betClose;
    @BindView(R.id.remaind_time)
    TextView remaindTime;
    @BindView(R.id.option_1)
    ProgressTextView option1;
    @BindView(R.id.option_2)
    ProgressTextView option2;
    @BindView(R.id.window_type)
    ImageView windowType;
    @BindView(R.id.window_layout)
    LinearLayout windowLayout;
    @BindView(R.id.divider_1)
    View divider1;
    @BindView(R.id.divider_2)
    View divider2;
    @BindView(R.id.pop_layout)
    RelativeLayout popLayout;
    @BindView(R.id.pop_close)
    ImageView popClose;
    /**
     * The timer is rebuilt rather than paused, because CountDownTimer cannot resume, so every
     * restart creates a new one from remainingTime. Any earlier timer that is not cancelled keeps
     * ticking alongside it.
     */
    private CountDownTimer countDownTimer;
    public static final int FOLLOW_BET = 3;
    public static final int BET_ODDS = 1;
    public static final int PRIZE_POOL = 2;
    private GuessInfoBean guessInfo;
    /**
     * Total seconds of the current subject or heavy bet, which onUpDating uses to turn the bars'
     * reported count into seconds left.
     */
    private int timeoutSecond;
    /**
     * Milliseconds left as of the last tick; it is zero before any tick and after dismiss.
     */
    private long remainingTime;
    /**
     * True only from setBigBetInfoBean until the end of dismiss; show uses it to choose the
     * follow-bet analytics event.
     */
    private boolean followBet;
    /**
     * Selection flags for option1 and option2. The click listener clears the other flag and resets
     * its bar, so at most one flag is true after any click.
     */
    private boolean[] optionSelected = {false, false};
    private Config config;
    /**
     * Values for mode; show, dismiss and showOpenWindow treat anything other than LANDSCAPE as
     * portrait.
     */
    public static final int LANDSCAPE = 152;
    public static final int PORTRAIT = 153;
    private int mode = PORTRAIT;

    public BetWindow(@NonNull Context context) {
        // Each constructor stores context before initViews, because inflation reads it.
        // eventListener is already assigned by then, since field initializers run right after
        // super().
        super(context);
        this.context = context;
        initViews();

    }

    public BetWindow(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public BetWindow(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private Context context;

    /**
     * Does nothing for a user who is not logged in. which is 1 when option1 was clicked and 0 for
     * option2. Either window starts a new timer from remainingTime when it is dismissed, which
     * undoes the pause made by the click.
     */
    public void showOpenWindow(int which) {
        if (UserInfoManger.getInstance().hasLogin()) {
            if (mode == LANDSCAPE) {
                GuessOpenQuatationWindow openQuatationWindow = new GuessOpenQuatationWindow(context, guessInfo, which);
                openQuatationWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        countDownTimer = createCountDownTimer(remainingTime);
                        countDownTimer.start();
                    }
                });
                // Anchors the window at the bottom-right, with offsets of 15 and 59 dp converted
                // to pixels.
                openQuatationWindow.showAtLocation(BetWindow.this, Gravity.BOTTOM | Gravity.RIGHT, (int) Util.dip2px(context, 15f), (int) Util.dip2px(context, 59f));
            } else {
                // In portrait, the shared PopupWindowManager shows the window, and only its
                // dismiss callback does any work.
                PopupWindowManager instance = PopupWindowManager.getInstance();
                instance.setWindowListener(new PopupWindowManager.WindowListener() {
                    @Override
                    public void show() {
                    }

                    @Override
                    public void dismiss() {
                        countDownTimer = createCountDownTimer(remainingTime);
                        countDownTimer.start();
                    }
                });
                instance.showGuessOpenWindow(context, this, guessInfo, which, true);
            }
        }
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.follow_bet_layout, this);
        // Binding must follow inflate, because it looks up the bars and buttons inside the layout
        // just added to this view.
        ButterKnife.bind(this);
        config = Config.getInstance(SoraApplication.getInstance());
        TextView textView = new TextView(context);
        textView.setText("1");

        textView.setTextColor(Color.BLACK);
        option1.addEventListener(eventListener);
        option2.addEventListener(eventListener);
        betClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        popClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopLayout();
            }
        });
    }


    /**
     * Type 2 shows odds and type 3 shows a prize pool with continuous option bars. Other types
     * leave the icon and options unchanged. Types 2 and 3 require at least two options. The timer
     * is built here and started by show(), or by the refresh of a shown window.
     */
    public void setGuessInfoBean(GuessInfoBean bean) {
        guessInfo = bean;
        timeoutSecond = bean.timeoutSecend;
        // Hides the follow-bet details that setBigBetInfoBean may have shown on the same card.
        betInfo.setVisibility(GONE);
        if (bean.type == 2) {
            windowType.setImageResource(R.drawable.guess_bet);
            option1.setGuessOptionBean(bean.option.get(0), 100, false);
            option2.setGuessOptionBean(bean.option.get(1), 100, false);
        } else if (bean.type == 3) {
            windowType.setImageResource(R.drawable.prize_pool);
            option1.continuous(true);
            option2.continuous(true);
            option1.setGuessOptionBean(bean.option.get(0), 100, true);
            option2.setGuessOptionBean(bean.option.get(1), 100, true);
        }
        title.setText(bean.subjectTitle);
        option1.setCountdownTime(bean.timeoutSecend);
        option2.setCountdownTime(bean.timeoutSecend);
        // Cancelling before replacing keeps an earlier timer from ticking on unseen and calling
        // dismiss later.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Seconds become milliseconds in int arithmetic before widening to long: 30 becomes 30000,
        // and createCountDownTimer pads that to 30100.
        countDownTimer = createCountDownTimer(bean.timeoutSecend * 1000);
    }

    public void setBigBetInfoBean(HeavyBetBean bean) {
        // guessInfo is left as it was, which after a dismiss is null. Option clicks then take the
        // null-guessInfo branch and just pause the timer.
        timeoutSecond = bean.getTimeout_second();
        followBet = true;
        betInfo.setVisibility(VISIBLE);
        windowType.setImageResource(R.drawable.follow_bet);
        betName.setText(bean.getNickname());
        betHeavy.setText(NumberUtils.numberFormatW(bean.getUse_currency() + ""));
        heavyBetOption.setText(bean.getOption_title());
        title.setText(bean.getSubject_title());
        option1.setBigBetBean(bean, 100);
        option2.setBigBetBean(bean, 1000);
        countDownTimer = createCountDownTimer(bean.getTimeout_second() * 1000);
    }

    private ProgressTextView.EventListener eventListener = new ProgressTextView.EventListener() {
        @Override
        public void onClick(int id) {
            if (id == R.id.option_1) {
                optionSelected[0] = true;
                if (optionSelected[1]) {
                    option2.reset();
                    optionSelected[1] = false;
                }
                // 选项没有赔率时暂停倒计时，类型为 2 时弹出开盘窗口
                if (guessInfo != null && TextUtils.isEmpty(guessInfo.option.get(0).odds)) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    if (guessInfo.type == 2) {
                        showOpenWindow(1);
                    }
                } else if (guessInfo == null && countDownTimer != null) {
                    countDownTimer.cancel();
                }
            } else if (id == R.id.option_2) {
                optionSelected[1] = true;
                if (optionSelected[0]) {
                    option1.reset();
                    optionSelected[0] = false;
                }
                if (guessInfo != null && TextUtils.isEmpty(guessInfo.option.get(1).odds)) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    if (guessInfo.type == 2) {
                        showOpenWindow(0);
                    }
                } else if (guessInfo == null && countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }

        @Override
        public void onUpDating(int time) {
            // For timeoutSecond 30, a reported time of 1 shows 30秒 and a time of 30 shows 1秒.
            // onTick also writes this text.
            remaindTime.setText((timeoutSecond + 1 - time) + "秒");

        }

        @Override
        public void onFinish() {
            // A bar finishing its own countdown closes the card the same way the timer does.
            dismiss();
        }
    };

    /**
     * Reads visibility only. show sets VISIBLE when its entry animation ends, so a card that was
     * not already visible reports false until then.
     */
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Only LANDSCAPE restyles the card, with white text and transparent bars. Any other value just
     * records the mode and leaves earlier landscape styling in place.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == LANDSCAPE) {
            windowLayout.setBackgroundColor(context.getResources().getColor(com.torvevia.task.R.color.pop_bet_bg));
            option1.setBackgroundColor(Color.TRANSPARENT);
            option2.setBackgroundColor(Color.TRANSPARENT);
            divider1.setBackgroundColor(context.getResources().getColor(com.torvevia.task.R.color.alpha_gray_line));
            divider2.setBackgroundColor(context.getResources().getColor(com.torvevia.task.R.color.alpha_gray_line));
            title.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.text_color_white));
            heavyBetTo.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.text_color_white));
            coinTo.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.text_color_white));
            heavyBetOption.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.text_color_white));
            option1.setLandscape(true);
            option2.setLandscape(true);
        }
    }

    /**
     * greenrobot EventBus delivers to methods named onEventMainThread on the main thread while the
     * card is registered between show and dismiss. A type-2 event for the type-2 subject already
     * on screen reloads that subject and restarts the countdown from the new bean's timeoutSecend.
     */
    public void onEventMainThread(GuessAnchorEvent event) {
        if (isShowing() && event.getType() == 2) {
            if (event.getBean().type == 2 && guessInfo != null && TextUtils.equals(event.getBean().subjectId, guessInfo.subjectId)) {
                setGuessInfoBean(event.getBean());
                countDownTimer.start();
            }
        }
    }

    /**
     * Any room change closes a visible card, so a bet card never carries over to another room.
     */
    public void onEventMainThread(RoomChangeEvent event) {
        if (getVisibility() == View.VISIBLE) {
            dismiss();
        }
    }

    private CountDownTimer createCountDownTimer(long time) {
        // The extra 100 ms keeps the first tick from rounding down. With 30000, the first onTick
        // sees just under 30100 and shows 30秒, where an unpadded timer would show 29秒.
        return new CountDownTimer(time + 100, 1000) {
            @Override
            public void onTick(long l) {
                Log.i("timer_info", "onTick:" + l / 1000);
                remainingTime = l;
                remaindTime.setText(((int) l) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                Log.i("timer_info", "onFinish");
                // A timer built from zero, for example by resume after dismiss, runs 100 ms and
                // lands here.
                dismiss();
            }
        };
    }

    @SuppressLint("ObjectAnimatorBinding")
    public void show() {
        // Each show must be balanced by dismiss's unregister, because greenrobot EventBus throws
        // when the same object registers twice.
        EventBus.getDefault().register(this);
        Animation showAnim;
        if (mode == LANDSCAPE) {
            showAnim = AnimationUtils.loadAnimation(context, com.torvevia.task.R.anim.right_show);
        } else {
            showAnim = AnimationUtils.loadAnimation(context, com.torvevia.task.R.anim.bottom_show);
        }
        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                BetWindow.this.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        clearAnimation();
        setAnimation(showAnim);
        // Needs a timer from setGuessInfoBean or setBigBetInfoBean. dismiss nulls it, so calling
        // show again without a setter call throws NullPointerException.
        countDownTimer.start();
        // Type 2 subjects, type 3 subjects and followed bets each report their own event. The
        // guess checks come first, so a card with both guessInfo and followBet reports the guess.
        if (guessInfo != null && guessInfo.type == 2) {
            MobclickAgent.onEvent(getContext(), "guessing_odds_betting_pop_show");
        } else if (guessInfo != null && guessInfo.type == 3) {
            MobclickAgent.onEvent(getContext(), "guessing_jackpot_betting_pop_show");
        } else if (followBet) {
            MobclickAgent.onEvent(getContext(), "guessing_follow_betting_pop_show");
        }
    }

    private void showPopLayout() {
        Animation showAnim;
        showAnim = AnimationUtils.loadAnimation(context, com.torvevia.task.R.anim.bottom_show);
        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                popLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        popLayout.clearAnimation();
        popLayout.setAnimation(showAnim);

    }


    /**
     * Continues a paused countdown from the last tick's remainingTime, using a new timer.
     */
    public void resume() {
        countDownTimer = createCountDownTimer(remainingTime);
        countDownTimer.start();
    }

    public void dismiss() {
        // Unregisters right away, so events that arrive during the exit animation are no longer
        // delivered.
        EventBus.getDefault().unregister(this);
        Animation dismissAnim;
        if (mode == LANDSCAPE) {
            dismissAnim = AnimationUtils.loadAnimation(context, com.torvevia.task.R.anim.right_dismiss);
        } else {
            dismissAnim = AnimationUtils.loadAnimation(context, com.torvevia.task.R.anim.bottom_dismiss);
        }
        dismissAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // State is cleared only when the exit animation ends, so until then clicks and
                // timer callbacks still see the old subject.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                option1.reset();
                option2.reset();
                option1.clearData();
                option2.clearData();
                guessInfo = null;
                timeoutSecond = 0;
                remainingTime = 0;
                countDownTimer = null;
                followBet = false;
                // In portrait, while the config flag is set, the card stays visible with its
                // content hidden so that the pop layout shows. Clearing the flag means later
                // dismisses go straight to GONE while it stays false.
                if (mode != LANDSCAPE && config.getGCPopShow()) {
                    windowLayout.setVisibility(GONE);
                    windowType.setVisibility(GONE);
                    config.setGCPopShow(false);
                    showPopLayout();
                } else {
                    setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        clearAnimation();
        setAnimation(dismissAnim);
    }

    private void hidePopLayout() {
        Animation showAnim;
        showAnim = AnimationUtils.loadAnimation(context, com.torvevia.task.R.anim.bottom_dismiss);
        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the pop layout and the whole card, then brings back the content that
                // dismiss hid, so the next show displays the card normally.
                popLayout.setVisibility(View.GONE);
                setVisibility(GONE);
                windowLayout.setVisibility(VISIBLE);
                windowType.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        popLayout.clearAnimation();
        popLayout.setAnimation(showAnim);

    }
}
