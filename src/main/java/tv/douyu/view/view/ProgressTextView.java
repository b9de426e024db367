/*
 * A bet button that inflates the progress_text layout to show an option name and an amount. On
 * click it forwards the id to the EventListener, logs analytics, and either sends a login redirect
 * or sends a bet through APIHelper for the bound guess option or heavy-bet item. In continuous
 * mode each click starts a CountdownProgress that replaces the labels. Each successful bet floats
 * a fading "+N" label, where N grows with every success until the countdown finishes or reset is
 * called. Countdown progress and completion are forwarded to the listener, and setGuessOptionBean
 * or setBigBetBean must be called before a click to bind the data that is sent.
 */
package tv.douyu.view.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.umeng.analytics.MobclickAgent;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.InfoCallback;
import tv.douyu.guess.mvc.bean.GuessOptionBean;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.model.bean.HeavyBetBean;
import tv.douyu.user.manager.UserInfoManger;

public class ProgressTextView extends RelativeLayout {

    private CountdownProgress countdownProgress;
    private TextView optionNameView;
    private TextView optionCountView;
    private int countdownTime;
    /**
     * Amount sent with every bet request, converted to a string.
     */
    private int betAmount;
    /**
     * Successful continuous bets since the countdown last finished or was reset; it drives the
     * "+N" label.
     */
    private int betCount;
    /**
     * Amount added per success in the "+N" label; the default is 100, and setBigBetBean replaces
     * it with the bet amount.
     */
    private int multiple = 100;
    private boolean isContinuous;
    /**
     * True from startCountdown until the progress finishes or reset runs; a click uses it to
     * decide whether to restart the running progress.
     */
    private boolean countingDown;
    private EventListener eventListener;
    private GuessOptionBean guessOptionBean;
    private HeavyBetBean heavyBetBean;
    private boolean isLandscape;
    private ToastUtils toastUtils;

    public ProgressTextView(Context context) {
        super(context);
        init(context, null);
    }

    public ProgressTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ProgressTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * setBackground(Drawable) needs API 16, hence the annotation. The layout is inflated without a
     * root and then added with MATCH_PARENT params centred in this view.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void init(Context context, AttributeSet attributeSet) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.progress_text, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(view, lp);
        optionNameView = (TextView) view.findViewById(R.id.option_name);
        optionCountView = (TextView) view.findViewById(R.id.option_count);
        countdownProgress = (CountdownProgress) view.findViewById(R.id.countdown_progress);

        setBackground(getContext().getResources().getDrawable(R.drawable.follow_bet_selector));

        toastUtils = ToastUtils.getInstance();
        countdownProgress.setOnProgressUpdatingListener(new CountdownProgress.OnProgressUpdatingListener() {
            @Override
            public void onUpdating(int progress) {
                if (eventListener != null) {
                    eventListener.onUpDating(progress);
                }
            }

            @Override
            public void onFinish() {
                // On finish the progress is hidden and the counter cleared, so the next
                // countdown's first success shows "+" followed by one multiple again.
                if (eventListener != null) {
                    eventListener.onFinish();
                }
                // 进度条结束之后关闭,
                if (countdownProgress != null) {
                    countdownProgress.setVisibility(INVISIBLE);
                }
                countingDown = false;
                betCount = 0;
            }
        });
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (eventListener != null) {
                    Log.i("progress_info","id:::::::::::::::::::::::"+getId());
                    eventListener.onClick(getId());

                    // A continuous guess bet logs the jackpot event, tagged 连投 while the progress
                    // is visible and 非连投 otherwise. A non-continuous guess bet logs the odds
                    // event. Without a guess option, the follow event is logged with the same
                    // tags.
                    if (guessOptionBean != null) {
                        if (isContinuous) {
                            if (countdownProgress.getVisibility() == VISIBLE)
                                MobclickAgent.onEvent(getContext(), "guessing_jackpot_betting_pop_show", "连投");
                            else
                                MobclickAgent.onEvent(getContext(), "guessing_jackpot_betting_pop_show", "非连投");
                        } else {
                            MobclickAgent.onEvent(getContext(), "guessing_odds_betting_pop_show");
                        }
                    } else {
                        if (countdownProgress.getVisibility() == VISIBLE)
                            MobclickAgent.onEvent(getContext(), "guessing_follow_betting_pop_click", "连投");
                        else
                            MobclickAgent.onEvent(getContext(), "guessing_follow_betting_pop_click", "非连投");
                    }
                }
                UserInfoManger userInfoManger = UserInfoManger.getInstance();
                // Guests are sent to login and no bet request or countdown happens.
                if (!userInfoManger.hasLogin()) {
                    LoginActivity.jump("乐答投注");
                } else {
                    if (guessOptionBean != null) {
                        if (isContinuous) {
                            // Continuous guess bets go to the prize pool. Non-continuous ones go
                            // to the anchor betting call only when odds are present; with empty
                            // odds no request is sent.
                            APIHelper.getSingleton().betPrizePool(this, guessOptionBean.subjectId, guessOptionBean.optionId,betAmount+"", getDefaultCallback());
                        } else {
                            if (!TextUtils.isEmpty(guessOptionBean.odds))
                                APIHelper.getSingleton().guessBettingAnchor(this, guessOptionBean.subjectId, guessOptionBean.optionId, betAmount+"", guessOptionBean.odds, getDefaultCallback());
                        }
                    } else if (heavyBetBean != null) {
                        // Heavy bets use the prize-pool call with the numeric subject and option
                        // ids converted to strings.
                        APIHelper.getSingleton().betPrizePool(this, heavyBetBean.getSubject_id() + "", heavyBetBean.getOption_id() + "",betAmount+"", getDefaultCallback());
                    }
                    // These run right after the request is sent, not in its callback, so the
                    // countdown restarts whether or not the bet later succeeds.
                    if (countingDown)
                        countdownProgress.reStart();
                    if (isContinuous)
                        startCountdown();
                }
            }
        });
    }

    private InfoCallback getDefaultCallback() {
        // On success, a non-continuous bet shows a toast, a continuous one floats the increment,
        // and both post event_refresh_user with a null payload. On failure, the second string is
        // shown as a toast.
        return new InfoCallback() {
            @Override
            public void onSuccess(String s) {
                if (!isContinuous)
                    toastUtils.toast("投注成功，祝你好运!");
                if (isContinuous) {
                    showBetIncrement();
                }
                LiveEventBus.get("event_refresh_user").post(null);
            }

            @Override
            public void onFailure(String s, String s1) {
                toastUtils.toast(s1);
            }
        };
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    /**
     * Hides both labels while the progress is visible; reset makes them visible again.
     */
    private void startCountdown() {
        countdownProgress.setVisibility(VISIBLE);
        countdownProgress.start();
        optionNameView.setVisibility(GONE);
        optionCountView.setVisibility(GONE);
        countingDown = true;
    }

    private void showBetIncrement() {
        // The counter is incremented before the text is built; with multiple 100, the third
        // success shows "+300".
        betCount++;
        final TextView textView = new TextView(getContext());
        textView.setText("+" + betCount * multiple);
        textView.setTextSize(10);
        textView.setTextColor(getContext().getResources().getColor(com.torvevia.task.R.color.text_color_orange));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Log.i("progress_info","id:"+countdownProgress.getId());
        lp.addRule(CENTER_IN_PARENT);
        lp.setMargins(DisPlayUtil.dip2px(getContext(),38),0,0,300);
        addView(textView, lp);
        // The label was just added and is not laid out yet, so it is measured with UNSPECIFIED
        // specs to get its size for the animation targets.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(spec, spec);
        final int width = textView.getMeasuredWidth();
        final int height = textView.getMeasuredHeight();
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(textView, View.ALPHA, 1f, 0f);
        // X moves from the label's current x to half this view's width minus the label width minus
        // 90 px; for a 400 px view and a 60 px label, the target is 200-60-90 = 50. Y rises from 0
        // to minus half the view height plus half the label height.
        ObjectAnimator xTranslateAnimator = ObjectAnimator.ofFloat(textView, View.TRANSLATION_X, textView.getX(), getWidth() / 2 - width - 90);
        ObjectAnimator yTranslateAnimator = ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, 0, -getHeight() / 2 + height / 2);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(yTranslateAnimator, xTranslateAnimator, alphaAnimator);
        animatorSet.setTarget(textView);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each success adds a new TextView, so removing it at the end keeps labels from
                // piling up.
                removeView(textView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();

    }

    public void setCountdownTime(int time) {
        this.countdownTime = time;
        countdownProgress.setCountdownTime(countdownTime);
    }

    public void continuous(boolean isContinuous) {
        this.isContinuous = isContinuous;
    }

    public void setGuessOptionBean(GuessOptionBean optionBean, int betAmount, boolean isFollow) {
        this.guessOptionBean = optionBean;
        this.betAmount = betAmount;

        optionNameView.setVisibility(VISIBLE);

        optionNameView.setText(optionBean.optionTitle);

        // With no odds and no follow mode, the text is 暂无赔率， 点击坐庄. In follow mode it shows only
        // the amount. Otherwise it shows the odds and then the amount.
        if (TextUtils.isEmpty(optionBean.odds) && !isFollow)
            optionCountView.setText("暂无赔率， 点击坐庄");
        else if (isFollow)
            optionCountView.setText("投" + betAmount);
        else
            optionCountView.setText("赔率" + optionBean.odds + " 投" + betAmount);

    }

    /**
     * Forces continuous mode, takes the countdown length from the bean and sets multiple to the
     * bet amount; with an amount of 500, the second success shows "+1000".
     */
    public void setBigBetBean(HeavyBetBean bean, int betAmount) {
        this.heavyBetBean = bean;
        this.betAmount = betAmount;
        continuous(true);
        setCountdownTime(heavyBetBean.getTimeout_second());
        optionNameView.setVisibility(GONE);
        optionCountView.setText("投" + betAmount);
        multiple = betAmount;
    }

    public void setLandscape(boolean landscape) {
        this.isLandscape = landscape;
        countdownProgress.landscape(landscape);
        // Only turning landscape on changes the label colours to white; passing false leaves them
        // as they are.
        if (isLandscape) {
            optionNameView.setTextColor(getContext().getResources().getColor(com.torvevia.task.R.color.text_color_white));
            optionCountView.setTextColor(getContext().getResources().getColor(com.torvevia.task.R.color.text_color_white));
        }
    }


    public void reset() {
        betCount = 0;
        // The progress is cancelled only in continuous mode. The name label is shown again only
        // when no heavy-bet item is bound, matching setBigBetBean, which hides it.
        if (isContinuous && countdownProgress != null) {
            countdownProgress.cancle();
            countdownProgress.setVisibility(INVISIBLE);
        }

        if (heavyBetBean == null) {
            optionNameView.setVisibility(VISIBLE);
        }
        optionCountView.setVisibility(VISIBLE);
        countingDown = false;
    }

    public void clearData() {
        // Clears the bound data and continuous mode, and leaves multiple, the countdown length and
        // the label texts unchanged.
        betAmount = 0;
        heavyBetBean = null;
        guessOptionBean = null;
        isContinuous = false;
    }

    public interface EventListener {
        void onClick(int id);

        void onFinish();

        void onUpDating(int progress);
    }

    public void addEventListener(EventListener eventListener) {
        // Holds a single listener; a second call replaces the first.
        this.eventListener = eventListener;
    }
}
