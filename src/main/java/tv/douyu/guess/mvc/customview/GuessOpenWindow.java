/*
 * Pop-up sheet for opening (banking) one option of a guess. The user picks one of two options,
 * types a coin stake and drags an odds slider, and the sheet shows the projected win and the
 * user's coin balance. The text watcher, the seek-bar listener and the click handler all write
 * shared fields (odds, betAmount, coinAmount, optionSelected). They also enable or disable the
 * submit button. submitGuess reads those fields, validates them and sends the request through
 * APIHelper, dismissing the window on either outcome.
 */
package tv.douyu.guess.mvc.customview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.NumberUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.control.api.InfoCallback;
import tv.douyu.guess.mvc.bean.GuessInfoBean;
import tv.douyu.guess.mvc.bean.GuessOptionBean;
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity;
import tv.douyu.pay.bean.EGanCountBean;
import tv.douyu.user.manager.UserInfoManger;
import com.tencent.tv.qie.web.RecoWebActivity;
import tv.douyu.view.view.PreSeekBar;

/**
 * Full-width, content-height popup that acts as its own click listener for the background, the
 * options, the submit button and the coin link.
 */
public class GuessOpenWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Source of the title and option list; the option index chosen here maps directly to
     * guessInfo.option entries.
     */
    private GuessInfoBean guessInfo;

    private Context context;

    /**
     * Current odds from the seek bar. It starts at 1.1, the lowest value the submit checks accept,
     * and resetState sets it to 0.
     */
    private float odds = 1.1f;

    /**
     * coinAmount holds the last parsed stake and is what submitGuess checks. betAmount is the
     * stake as a digit string and is what gets sent and parsed by the seek-bar listener.
     */
    private int coinAmount = 0;
    private String betAmount = "0";

    private TextView submitButton;//提交
    private TextView option1View;//选项
    private TextView option2View;//选项
    private ToastUtils toaster;

    private TextView winNumView;//开盘可赢数量


    /**
     * Index 0 and 1 mirror the two option views; getSelectedOption returns the first true entry.
     */
    private boolean[] optionSelected = {false, false};//选项1、2选中状态

    /**
     * True when only the pre-chosen option is shown, which stops clicks on the first view from
     * changing the selection.
     */
    private boolean dragTopMode = false;

    /**
     * pos is the option index to pre-select. hasDragTop switches to single-option mode, where only
     * option pos is offered.
     */
    public GuessOpenWindow(Context context, GuessInfoBean subjectInfo, int pos, boolean hasDragTop) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.guessInfo = subjectInfo;
        setupView(pos, hasDragTop);
    }

    /**
     * Inflates the layout, wires listeners, and fills the options before loading the balance. The
     * calls run in this order so the views exist before the callbacks touch them.
     */
    private void setupView(int pos, boolean hasDragTop) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_guess_flatform, null);
        setContentView(view);

        setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setAnimationStyle(com.torvevia.task.R.style.pop_portrait_anim);

        View bg = view.findViewById(R.id.popup_bg);
        bg.setOnClickListener(this);

        submitButton = view.findViewById(R.id.open_submit);

        // Submit starts disabled and is only enabled once a stake of at least 1000 has been
        // entered or the odds slider has moved with such a stake.
        submitButton.setEnabled(false);
        final EditText coinInput = view.findViewById(R.id.open_coast_edit);
        winNumView = view.findViewById(R.id.open_win_num);
        // Draws the initial "0" win text before any input.
        setWinNumText(betAmount);
        coinInput.addTextChangedListener(createAmountWatcher(coinInput, winNumView));

        TextView subjectTitle = view.findViewById(R.id.guess_title);

        subjectTitle.setText(guessInfo.subjectTitle);

        option1View = view.findViewById(R.id.option_1);
        option2View = view.findViewById(R.id.option_2);

        option1View.setOnClickListener(this);
        option2View.setOnClickListener(this);

        view.findViewById(R.id.get_guess_coin).setOnClickListener(this);

        PreSeekBar oddsSeekbar = view.findViewById(R.id.odds_seekbar);
        oddsSeekbar.setOnProgressChangeListener(createProgressListener());

        // In drag-top mode the first view shows option pos and the second is hidden. For example,
        // pos 1 puts option 1's title on the first view and sets optionSelected[1]; the guard
        // skips all of this when pos is not a valid index.
        if (hasDragTop) {
            //热点选项和位置对应
            if (guessInfo != null && guessInfo.option.size() > pos) {

                option1View.setSelected(true);
                option1View.setText(guessInfo.option.get(pos).optionTitle);
                option2View.setVisibility(View.INVISIBLE);
                optionSelected[pos] = true;
                dragTopMode = true;
            }
        } else {
            // Normal mode needs at least two options; with fewer, both views keep their layout
            // text and nothing is selected.
            if (guessInfo != null && guessInfo.option.size() > 1) {
                option1View.setText(guessInfo.option.get(0).optionTitle);
                option2View.setVisibility(View.VISIBLE);
                option2View.setText(guessInfo.option.get(1).optionTitle);

                selectOption(pos);
            }
        }
        toaster = ToastUtils.getInstance();
        // Runs after toaster is set, because the failure callback uses it.
        loadCoinBalance();
    }


    private void loadCoinBalance() {
        APIHelper.getSingleton().getEganCount(this, UserInfoManger.getInstance().getToken(), new DefaultCallback<EGanCountBean>() {
            @Override
            public void onSuccess(EGanCountBean data) {

                // Looks the view up from the content view inside the callback, since the field set
                // is not kept for it.
                TextView coinBalanceView = getContentView().findViewById(R.id.guess_coin_num);

                ForegroundColorSpan pinkSpan = new ForegroundColorSpan(context.getResources().getColor(tv.douyu.base.R.color.color_pink));
                String markTxt = context.getResources().getString(R.string.guess_coin_balance);
                String coinBalance = NumberUtils.numberFormatW(data.countcoin);

                SpannableStringBuilder builder = new SpannableStringBuilder(markTxt + coinBalance);
                // Colors only the formatted balance after the label. For example, a 6-character
                // label and a 3-character balance colors characters 6 to 9.
                builder.setSpan(pinkSpan, markTxt.length(), markTxt.length() + coinBalance.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                coinBalanceView.setText(builder);
            }

            @Override
            public void onFailure(String code, String msg) {
                toaster.toast(msg);
            }
        });
    }


    /**
     * Keeps the view selection and optionSelected in step, with exactly one of the two options
     * selected. Any pos other than 0 selects the second option.
     */
    private void selectOption(int pos) {
        if (option1View == null || option2View == null) {
            return;
        }
        if (pos == 0) {
            option1View.setSelected(true);
            option2View.setSelected(false);

            optionSelected[0] = true;
            optionSelected[1] = false;

        } else {
            option1View.setSelected(false);
            option2View.setSelected(true);
            optionSelected[0] = false;
            optionSelected[1] = true;
        }

    }

    /**
     * Runs from afterTextChanged. Empty text sets betAmount to "0". Text that does not parse
     * resets betAmount to "0" and coinAmount to 0.
     */
    private void onAmountChanged(EditText editInput) {
        try {
            int amount = 0;
            if (!TextUtils.isEmpty(editInput.getText().toString())) {
                // A non-numeric or overflowing entry throws here and lands in the catch, so the
                // win text is not updated for that edit.
                coinAmount = Integer.parseInt(editInput.getText().toString());
                amount = coinAmount;
            }
            betAmount = String.valueOf(amount);

            int winCount = 0;
            // Win count is stake divided by (odds minus 1), times 0.95. For example, stake 1000 at
            // odds 3.0 gives 1000 / 2 * 0.95 = 475. At odds of 1 or below it stays 0, which avoids
            // dividing by zero.
            if (odds != 0 && odds > 1) {
                winCount = (int) (amount / (odds - 1) * 0.95);
            }
            setWinNumText(NumberUtils.numberFormatW(String.valueOf(winCount)));

        } catch (Exception ex) {
            betAmount = "0";
            coinAmount = 0;
        }
    }

    /**
     * Recomputes the win text and the submit state when the slider moves, using the stake already
     * stored in betAmount. betAmount always holds a number formatted by String.valueOf, so
     * parseInt does not fail here.
     */
    private PreSeekBar.OnProgressChangeListener createProgressListener() {

        return new PreSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChange(float progress) {
                odds = progress;
                // Below 1.1 nothing changes, so the displayed win and the button keep their
                // previous state. Unlike the text watcher, this branch does not check the upper
                // bound of 10.
                if (odds >= 1.1) {
                    int bCount = Integer.parseInt(betAmount);
                    String winCount = String.valueOf((int) (bCount / (odds - 1) * 0.95));
                    setWinNumText(NumberUtils.numberFormatW(winCount));

                    // The 1000-coin minimum matches the one in the text watcher; the click
                    // listener is removed as well as disabled so a stale enable cannot submit.
                    if (bCount >= 1000) {
                        submitButton.setEnabled(true);
                        submitButton.setText(context.getResources().getString(R.string.commit));
                        submitButton.setOnClickListener(GuessOpenWindow.this);
                    } else {
                        submitButton.setEnabled(false);
                        submitButton.setText(context.getResources().getString(R.string.commit));
                        submitButton.setOnClickListener(null);
                    }
                }
            }
        };
    }

    /**
     * The text is the open_win label followed by winCount.
     */
    private void setWinNumText(String winCount) {
        if (winNumView != null) {
            StringBuilder sb = new StringBuilder(context.getResources().getString(R.string.open_win));
            sb.append(winCount);
            SpannableStringBuilder builder = new SpannableStringBuilder(sb);
            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(tv.douyu.base.R.color.color_black));
            // The spans assume the open_win label is exactly five characters. The first five are
            // black and the next winCount.length() characters are pink.
            builder.setSpan(span, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan span1 = new ForegroundColorSpan(context.getResources().getColor(tv.douyu.base.R.color.color_pink));
            builder.setSpan(span1, 5, 5 + winCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            winNumView.setText(builder);
        }

    }

    /**
     * onTextChanged decides the button state from the raw text. afterTextChanged then updates
     * betAmount, coinAmount and the win text, so both read the same edit.
     */
    private TextWatcher createAmountWatcher(final EditText amountEdit, final TextView winNumText) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the EditText rather than s, which holds the same content at this point.
                String items = amountEdit.getText().toString();
                int curCoin = 0;
                try {
                    if (!TextUtils.isEmpty(items)) {
                        curCoin = Integer.parseInt(items);
                    }
                } catch (Exception e) {
                    toaster.toast("只能输入数字");
                    curCoin = 0;
                }
                // The button is only enabled for a stake of at least 1000 with odds between 1.1
                // and 10 inclusive. Any other case disables it and drops its click listener.
                if (curCoin >= 1000) {

                    if (odds >= 1.1 && odds <= 10) {
                        submitButton.setEnabled(true);
                        submitButton.setText(context.getResources().getString(R.string.commit));
                        submitButton.setOnClickListener(GuessOpenWindow.this);
                    } else {
                        submitButton.setEnabled(false);
                        submitButton.setText(context.getResources().getString(R.string.commit));
                        submitButton.setOnClickListener(null);
                    }
                } else {
                    submitButton.setEnabled(false);
                    submitButton.setOnClickListener(null);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                onAmountChanged(amountEdit);
            }
        };
    }


    /**
     * Validation runs in this order: option chosen, odds in range, then stake. The first failure
     * shows a toast and returns without a request.
     */
    private void submitGuess() {

        GuessOptionBean selectedOption = getSelectedOption();
        if (selectedOption == null) {
            toaster.toast("请选择坐庄选项");
            return;
        }
        Log.i("guess_info", selectedOption.toString());

        // The same 1.1 to 10 range as the text watcher; after resetState sets odds to 0, this
        // check fails until the slider moves.
        if (odds < 1.1 || odds > 10) {
            toaster.toast("赔率为1.1到10之间的数字");
            return;
        }

        // The request sends betAmount, not coinAmount, as the stake.
        if (coinAmount < 10) {
            toaster.toast("底金最低为1000");
            return;
        }

        APIHelper.getSingleton().guessOpening(this, selectedOption.subjectId, selectedOption.optionId, this.betAmount, String.valueOf(odds), new InfoCallback() {
            @Override
            public void onSuccess(String data) {
                toaster.toast(data);

                // The analytics value drops the last two digits of the stake, so "1500" is logged
                // as "15". Stakes of two digits or fewer are not logged.
                if (!TextUtils.isEmpty(betAmount) && betAmount.length() > 2) {
                    Map<String, String> maps = new HashMap<>();
                    maps.put("底金注数", betAmount.substring(0, betAmount.length() - 2));
                    MobclickAgent.onEvent(context, "guessing_kaipan_submit_success", maps);
                }

                // On success the window closes and a null event on the event_refresh_user channel
                // of LiveEventBus asks listeners to refresh user data.
                dismiss();
                LiveEventBus
                        .get("event_refresh_user")
                        .post(null);
            }

            @Override
            public void onFailure(String code, String msg) {
                toaster.toast(msg);
                dismiss();
            }
        });
    }

    /**
     * Returns null when guessInfo is null or no option is selected. Otherwise it returns the
     * option at the first selected index, so in drag-top mode this is option pos.
     */
    private GuessOptionBean getSelectedOption() {
        for (int i = 0; i < optionSelected.length; i++) {
            if (guessInfo != null) {

                if (optionSelected[i]) {
                    return guessInfo.option.get(i);
                }
            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.popup_bg:
                resetState();
                flashSoftInput(view);
                dismiss();
                break;
            case R.id.option_1:
                // In drag-top mode the first view already shows the fixed option, so clicks on it
                // are ignored.
                if (!dragTopMode) {
                    selectOption(0);
                }
                break;
            case R.id.option_2:
                selectOption(1);
                break;
            case R.id.open_submit:
                submitGuess();
                // Hides the keyboard after the submit attempt, whether or not validation passed.
                flashSoftInput(view);
                MobclickAgent.onEvent(context,"guessing_kaipan_submit_btn_click","竖屏");
                break;
            case R.id.guess_help:
                MobclickAgent.onEvent(context,"guessing_course_click");
                Intent intent = new Intent(context, RecoWebActivity.class);
                intent.putExtra("url", "file:///android_asset/guess_help.html");
                context.startActivity(intent);
                break;
            case R.id.get_guess_coin:
                // Opens the pay center with intent_type 1; the null first argument is passed
                // through as given.
                PayCenterActivity.Companion.jump(null,
                        new Intent().putExtra("intent_type", 1).putExtra("entranceSource", "获取乐币"));
                break;
        }
    }

    /**
     * Forces the soft keyboard to show and then hides it using the clicked view's window token, so
     * the keyboard ends up hidden.
     */
    private void flashSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Clears the stake, odds and selection before dismissal. The views are not reset, so a reused
     * window shows the old selection while optionSelected is all false.
     */
    private void resetState() {

        //清除选择状态
        betAmount = "0";
        odds = 0f;
        coinAmount = 0;
        optionSelected[0] = false;
        optionSelected[1] = false;
    }
}
