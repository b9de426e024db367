/*
 * Renders one betting option of a guess subject (title, odds or pool total, a 0–100 progress bar
 * and the user's bet or earnings) and turns a tap into a bet flow. setData stores the option bean
 * and refreshes the sub-views according to the mode flags set beforehand by XML attributes or the
 * public setters. A tap is debounced and gated on login, then shows a loading dialog and fires one
 * of three requests: balance lookup in prize-pool mode, anchor option check when the progress bar
 * is shown, or platform option check otherwise. Each callback dismisses the dialog and opens the
 * matching popup through PopupWindowManager, or toasts the error. forbidBet locks the view after
 * betting closes.
 */
package tv.douyu.guess.mvc.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.NumberUtils;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.control.manager.PopupWindowManager;
import tv.douyu.guess.mvc.bean.GuessOptionBean;
import tv.douyu.guess.mvc.bean.GuessSelectedOptionBean;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.pay.bean.EGanCountBean;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.eventbus.OptionNoOddsEvent;

public class GuessOptionView extends FrameLayout {
    /**
     * Kept for resource lookups in the setters and callbacks; it is assigned in init before any
     * setter runs, so those setters must not be reached earlier.
     */
    private Context context;

    private LinearLayout optionLayout;
    private LinearLayout containerLayout;
    private TextView optionTitleView;
    private TextView oddsView;
    private ProgressBar progressBar;
    private View dividerView;
    private TextView joinView;

    private GuessOptionBean optionBean;
    private SweetAlertDialog loadingDialog;

    /**
     * When true the bar is filled from the opposite side and its value is stored as 100 minus the
     * percent.
     */
    private boolean progressReverse;
    /**
     * Besides showing the bar, this flag picks the anchor request and popup on tap, and the odds
     * text style in updateOdds; when false the platform request and popup are used.
     */
    private boolean progressShow;
    private boolean oddsShow = true;
    private boolean prizePool;  // 奖池模式
    private int prizePoolFirst;
    private int prizePoolSecond;
    /**
     * Parsed from the bean's useCurrency in setData; if parsing fails it keeps its previous value.
     */
    private int usedCurrencyAmount;
    private String subjectBets;
    private String subjectTitle;

    /**
     * Time of the last accepted tap, compared against clickInterval (in milliseconds) to drop taps
     * within 500 ms of it.
     */
    private long lastClickTime = 0;
    private final int clickInterval = 500;

    public GuessOptionView(Context context) {
        super(context);
        init(context, null);
    }

    public GuessOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GuessOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The layout is inflated into this FrameLayout first, so the findViewById calls below can
        // resolve the child views.
        LayoutInflater.from(context).inflate(R.layout.guess_option_view, this);
        this.context = context;
        loadingDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        loadingDialog.setTitleText("");
        loadingDialog.setCancelable(false);

        optionTitleView = (TextView) findViewById(R.id.option_title);
        oddsView = (TextView) findViewById(R.id.option_odds);
        dividerView = findViewById(com.qietv.jpush.R.id.divider);
        joinView = (TextView) findViewById(R.id.option_join);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        optionLayout = (LinearLayout) findViewById(R.id.ll_option);
        containerLayout = (LinearLayout) findViewById(R.id.ll_container);

        // The bar runs 0–100 so updateProgress can pass a percent directly.
        progressBar.setMax(100);
        if (attrs != null) {
            // The styleable entries are read by index: 0 is reverse, 1 is show progress (default
            // true) and 2 is show odds (default true).
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GuessOptionView);
            //显示进度条
            boolean showProgress = ta.getBoolean(1, true);
            //进度条反向
            boolean progressReverse = ta.getBoolean(0, false);
            //赔率显示
            boolean oddsShow = ta.getBoolean(2, true);
            // Applied through the setters so both the flags and the child views' drawables and
            // visibility are set; the views must already be found above.
            setProgressReverse(progressReverse);
            setProgressShow(showProgress);
            setOddsShow(oddsShow);
            ta.recycle();
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
//                防止重复点击
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime < clickInterval) {
                    return;
                } else
                    lastClickTime = currentTime;

                if (!UserInfoManger.getInstance().hasLogin()) {
                    LoginActivity.jump("乐答投注");
                    return;
                }

                if (optionBean == null) return;
                // An option with no odds outside prize-pool mode opens no dialog here; an
                // OptionNoOddsEvent carrying the option id and this view is posted instead.
                if(TextUtils.isEmpty(optionBean.odds) && !prizePool){
//                    非奖池模式下没有赔率，交由外部处理
                    EventBus.getDefault().post(new OptionNoOddsEvent(optionBean.optionId,GuessOptionView.this));
                    return;
                }

                // Shown only after all early exits, so every path that reaches it starts a request
                // whose callback dismisses it on success and on failure.
                loadingDialog.show();

                if (prizePool) {
                    //查询余额后下注
                    APIHelper.getSingleton().getEganCount(this, UserInfoManger.getInstance().getToken(), getCoinCallback());
                    return;
                }
                if (progressShow) {
                    //验证库存
                    APIHelper.getSingleton().getGuessAnchorOptionInfo(this, optionBean.subjectId, optionBean.optionId, optionBean.odds, getOptionCallback());
                } else
                    APIHelper.getSingleton().getGuessOptionInfo(this, optionBean.subjectId, optionBean.optionId, getOptionCallback());
            }
        });


    }

    /**
     * Accepts a hex color with or without the leading '#'; Color.parseColor throws on a string it
     * cannot parse.
     */
    public void setBgColor(String color) {
        if (!color.startsWith("#"))
            color = "#" + color;
        optionLayout.setBackgroundColor(Color.parseColor(color));

        String WHIGHT = "#ffffff";
        // Only the string "#ffffff" (after the prefix step) gets the red-box selector on the
        // container; any other color clears the container background.
        if (WHIGHT.equals(color)) {
            containerLayout.setBackground(context.getResources().getDrawable(R.drawable.selector_red_box));
        } else {
            containerLayout.setBackground(null);
        }
    }

    public void setSubjectBets(String s) {
        this.subjectBets = s;
    }

    public void setSubjectTitle(String s) {
        this.subjectTitle = s;
    }

    private DefaultCallback getCoinCallback() {
        return new DefaultCallback<EGanCountBean>() {
            @Override
            public void onSuccess(EGanCountBean data) {
                loadingDialog.dismiss();
                // The fetched countcoin and the two values from prizePoolMode are handed to the
                // prize-pool bet popup together with this view and the option's ids and title.
                PopupWindowManager.getInstance().showPrizePoolBetWindow(context, GuessOptionView.this, optionBean.subjectId, optionBean.optionId, data.countcoin, prizePoolFirst, prizePoolSecond, optionBean.optionTitle, optionBean.useCurrency);
            }

            @Override
            public void onFailure(String code, String message) {
                loadingDialog.dismiss();
                ToastUtils.getInstance().toast(message);

            }
        };
    }

    //验证库存
    private DefaultCallback getOptionCallback() {
        return new DefaultCallback<GuessSelectedOptionBean>() {
            @Override
            public void onSuccess(GuessSelectedOptionBean data) {
                loadingDialog.dismiss();
                // progressShow is read again here, so it decides which popup opens for the
                // response whatever it was when the request was sent.
                if (progressShow)
                    PopupWindowManager.getInstance().showGuessBetWindow(context, GuessOptionView.this, data, optionBean.optionTitle, optionBean.useCurrency, progressShow);
                else
                    PopupWindowManager.getInstance().showPlatformBetWindow(context, GuessOptionView.this, data, subjectBets, subjectTitle, optionBean.optionTitle,null);
            }

            @Override
            public void onFailure(String code, String message) {
                loadingDialog.dismiss();
                ToastUtils.getInstance().toast(message);
            }
        };
    }

    /**
     * Switches the view to prize-pool mode for good; there is no setter to turn it off. Call it
     * before setData so updateOdds shows the pool total instead of odds.
     */
    public void prizePoolMode(int first, int second) {
        prizePool = true;
        prizePoolFirst = first;
        prizePoolSecond = second;
    }

    public void setProgressReverse(boolean progressReverse) {
        this.progressReverse = progressReverse;
        if (progressReverse) {
            progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.option_progress_reverse));
        } else {
            progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.option_progress));
        }
    }

    public void setProgressShow(boolean progressShow) {
        this.progressShow = progressShow;
        if (progressShow) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void setOddsShow(boolean oddsShow) {
        this.oddsShow = oddsShow;
        if (oddsShow) {
            oddsView.setVisibility(View.VISIBLE);
        } else {
            oddsView.setVisibility(View.GONE);
        }
    }

    /**
     * Title, odds and progress are only refreshed for the parts enabled by oddsShow and
     * progressShow at the time of the call.
     */
    public void setData(GuessOptionBean data) {
        optionBean = data;

        setOptionTitle(data.optionTitle);
        if (oddsShow)
            updateOdds(data.getFormatOdds(), data.optionStatus);
        if (progressShow)
            updateProgress(data.percent, progressReverse);
        try {
            // "-1" marks an option without a bet and is skipped; any other non-numeric value is
            // swallowed by the catch and leaves usedCurrencyAmount unchanged.
            if (!TextUtils.equals("-1", data.useCurrency))
                usedCurrencyAmount = Integer.valueOf(data.useCurrency);
        }catch (Exception e){

        }
        updateBetViews();
    }

    private void setOptionTitle(String title) {
        if (optionTitleView != null && !TextUtils.isEmpty(title))
            optionTitleView.setText(title);
    }

    /**
     * status is only read when the odds string is empty and the progress bar is shown: 3 gives the
     * "no odds yet" text and 2 the "sold out" text, any other status leaves the view as it was.
     */
    private void updateOdds(String odds, int status) {
        if (progressShow) {
            if (prizePool) {
                //奖池模式，由totalBetNum实时变化
                oddsView.setText("共"+ NumberUtils.numberFormatW(Integer.valueOf(optionBean.totalBetNum)));
            } else {
                if(!TextUtils.isEmpty(odds)){
                    oddsView.setText("赔率:" + odds);
                }else {
                    if(status==3){
                        oddsView.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.text_color_black));
                        SpannableStringBuilder style=new SpannableStringBuilder("暂无赔率 点击坐庄");
                        // The last four characters, the call to become banker, are colored blue;
                        // flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
                        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.torvevia.task.R.color.blue_color)),style.length()-4,style.length(), 18);
                        oddsView.setText(style);
                    }else if(status==2){
                        oddsView.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.text_color_black));
                        SpannableStringBuilder style=new SpannableStringBuilder("已买光 点击坐庄");
                        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.torvevia.task.R.color.blue_color)),style.length()-4,style.length(), 18);
                        oddsView.setText(style);
                    }
                }
            }
        } else {
            if (oddsView != null && odds != null) {
                oddsView.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.blue_color));
                // In this mode the odds are always prefixed, even when empty, in which case the
                // line below also removes the tap handler.
                oddsView.setText("赔率:" + odds);
                //赔率为空时不可点击
                if(odds.isEmpty())
                    setOnClickListener(null);


            }
        }

    }


    /**
     * 展示已投注、或无用币效果
     */
    private void updateBetViews() {
        // Called at the end of setData, so it reflects the bean just stored.
        if (optionBean == null)
            return;
        else {
            Log.i("currency_info","开关："+optionBean.useCurrency+", "+optionBean.getCurrency);
            //未投注时隐藏分隔线和投注数
            if (TextUtils.isEmpty(optionBean.useCurrency) || TextUtils.equals("-1", optionBean.useCurrency)) {
                dividerView.setVisibility(View.GONE);
                joinView.setVisibility(View.GONE);
                return;
            } else {
                dividerView.setVisibility(View.VISIBLE);
                joinView.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(optionBean.useCurrency) && !TextUtils.equals("-1", optionBean.useCurrency)) {
                // Shows the parsed usedCurrencyAmount, not the raw string, so a value that failed
                // to parse shows the previous amount.
                joinView.setText("已投注"+ NumberUtils.numberFormatW(Integer.valueOf(usedCurrencyAmount)));
            }
        }
    }

    /**
     * Earnings take precedence over the bet amount: a non-empty getCurrency is shown first, a
     * leading '-' is colored green and anything else pink.
     */
    public void showEarnings() {
        if (optionBean == null)
            return;
        //展示收益
        if (!TextUtils.isEmpty(optionBean.getCurrency)) {
            if (optionBean.getCurrency.startsWith("-")) {
                joinView.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.color_text_green));
            } else {
                joinView.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_pink));
            }
            joinView.setText(formatEarnings(optionBean.getCurrency));
        } else if (!TextUtils.isEmpty(optionBean.useCurrency) && !TextUtils.equals("-1", optionBean.useCurrency)) {
            //已投注
            joinView.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_pink));
            joinView.setText("已投注:"+ NumberUtils.numberFormatW(optionBean.useCurrency));
        }else{
            // With nothing to show, prize-pool mode keeps the bet line visible but greyed, while
            // other modes hide it with its divider.
            if(prizePool){
                joinView.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.text_color_grey));
            }else {
                joinView.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The first character is treated as a sign and kept verbatim, and the rest is formatted; e.g.
     * "-500" gives "-" followed by the formatting of "500". A string that is empty would throw at
     * charAt.
     */
    private String formatEarnings(String earnings) {
        return earnings.charAt(0)+ NumberUtils.numberFormatW(earnings.substring(1));
    }

    /**
     * Locks the option once betting closes: earnings are shown, the title is disabled, odds are
     * hidden or greyed, and the bar turns grey on the same side as before.
     */
    public void forbidBet() {
        showEarnings();
        optionTitleView.setEnabled(false);
        //锁定后赔率
        if (!prizePool)
            oddsView.setVisibility(View.GONE);
        else
            oddsView.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.text_color_grey));

        if (progressReverse) {
            progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_grey_reverse));
        } else
            progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_grey));
        // Removing the listener is what stops further bets from this view; the greyed look above
        // does not block taps on its own.
        setOnClickListener(null);
    }

    /**
     * Mirrors the fill for reversed bars; e.g. percent 30 with reverse set stores 70, so the drawn
     * fill reads as 30 from the other end.
     */
    private void updateProgress(int percent, boolean reverse) {
        if (reverse)
            progressBar.setProgress(100 - percent);
        else
            progressBar.setProgress(percent);
    }
}
