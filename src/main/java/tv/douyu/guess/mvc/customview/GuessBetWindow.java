/*
 * Shows a popup sheet where the user stakes coins on one already-selected option of a guess and
 * sends that stake to the server. The constructor inflates the layout, wires every tap and the
 * custom-amount watcher to this object, and takes the preset amounts and the starting stake from
 * the coin balance held in the option bean. Taps on presets and typed input share one stake
 * string, betAmount, and each change redraws the cost and predicted-win lines. Submit checks the
 * stake against the balance and against zero, then calls one of three API methods by mode. The
 * result callback updates the shown balance, posts GuessBetEvent, and reacts to each server error
 * code.
 */
package tv.douyu.guess.mvc.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.InfoCallback;
import tv.douyu.guess.mvc.bean.GuessSelectedOptionBean;
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.dialog.NewStyleDialog;
import tv.douyu.view.dialog.NewStyleDialogHelper;
import tv.douyu.view.eventbus.GuessBetEvent;

/**
 * The stake lives only as the decimal string betAmount, which the preset taps, the text watcher
 * and the odds-change retry all overwrite; submit parses it with Integer.valueOf, so it must hold
 * a whole number that fits in an int.
 */
public class GuessBetWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Preset stakes for the first four buttons; setAmountOptions replaces them by balance tier
     * whenever the bean carries a coin value.
     */
    private int amountOption1 = 100;
    private int amountOption2 = 200;
    private int amountOption3 = 500;
    private int amountOption4 = 1000;
    private Context context;
    private String subjectBets;
    /**
     * When true, both the remaining-count line and the already-bet suffix of the cost line are
     * hidden.
     */
    private boolean hideSurplus;
    private String betAmount;
    private String subjectTitle;
    private String roomId;
    private TextView winText;
    private TextView costText;
    private ToastUtils toastUtils;
    private EditText batsEdit;
    private TextView surplusCountText;
    private TextView coinNumText;
    private String optionTitle;
    private boolean anchorMode;
    /**
     * Scales only the profit part of the odds estimate: 1 by default, 0.95 once fromAnchorMode
     * runs.
     */
    private double oddsMultiplier;
    /**
     * Prize-pool fields feed only the pool branch of calcPredictWin and the choice of endpoint in
     * submitBet.
     */
    private boolean prizePoolMode;
    private int prizePoolCount;
    private int prizePoolAmount;
    private TextView guess1BetView;
    private TextView guess2BetView;
    private TextView guess3BetView;
    private TextView guess4BetView;
    private TextView guess5BetView;
    private TextView submitButton;
    private GuessSelectedOptionBean selectedOption;
    private SweetAlertDialog loadingDialog;
    /**
     * Shown as a suffix on the cost line unless it is empty or "-1".
     */
    private String alreadyBetAmount;
    private TextView oddsText;

    /**
     * initView reads the bean's odds, coin and surplus count at once, so the bean passed here must
     * not be null.
     */
    public GuessBetWindow(Context context, GuessSelectedOptionBean guessSelectedOptionBean, String alreadyBetAmount, boolean hideSurplus) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.selectedOption = guessSelectedOptionBean;
        this.hideSurplus = hideSurplus;
        this.alreadyBetAmount = alreadyBetAmount;
        initView();
    }

    /**
     * Order matters here: setAmountOptions must run before the cost and win lines are drawn,
     * because it is what first gives betAmount a value.
     */
    private void initView() {
        View root = LayoutInflater.from(context).inflate(R.layout.window_guess_bet, null);
        //设置布局
        setContentView(root);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        //设置模式为总是要求调整大小
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置PopupWindow可获取焦点，可点击外部消失(有默认背景即可出现该效果)
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setAnimationStyle(com.torvevia.task.R.style.pop_portrait_anim);

        coinNumText = (TextView) root.findViewById(R.id.guess_coin_num);
        costText = (TextView) root.findViewById(R.id.guess_cost);
        TextView guessCoinView = (TextView) root.findViewById(R.id.get_guess_coin);
        guess1BetView = (TextView) root.findViewById(R.id.guess_1_bet);
        guess2BetView = (TextView) root.findViewById(R.id.guess_2_bet);
        guess3BetView = (TextView) root.findViewById(R.id.guess_3_bet);
        guess4BetView = (TextView) root.findViewById(R.id.guess_4_bet);
        guess5BetView = (TextView) root.findViewById(R.id.guess_5_bet);
        batsEdit = (EditText) root.findViewById(R.id.guess_bats_edit);
        winText = (TextView) root.findViewById(R.id.guess_coin_win);
        surplusCountText = (TextView) root.findViewById(R.id.suplus_count);
        submitButton = (TextView) root.findViewById(R.id.guess_submit);

        // One loading dialog is built per window; submitBet shows it and both callback paths
        // dismiss it.
        loadingDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        loadingDialog.setTitleText("");

        View guessPopupWindowRoot = root.findViewById(R.id.popup_bg);
        View.OnClickListener clickListener = this;
        guessPopupWindowRoot.setOnClickListener(clickListener);
        guess1BetView.setOnClickListener(clickListener);
        guess2BetView.setOnClickListener(clickListener);
        guess3BetView.setOnClickListener(clickListener);
        guess4BetView.setOnClickListener(clickListener);
        guess5BetView.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        guessCoinView.setOnClickListener(clickListener);
        batsEdit.addTextChangedListener(createBetWatcher());

        toastUtils = ToastUtils.getInstance();
        oddsMultiplier = 1;
        // Highlights the first preset before its amount is known; setAmountOptions later sets
        // betAmount to that same first tier value, so highlight and stake agree.
        selectBet(R.id.guess_1_bet);
        showBalance();

        oddsText = (TextView) root.findViewById(R.id.option_odds);
        oddsText.setText(selectedOption.getOdds());
        if (hideSurplus) {
            surplusCountText.setVisibility(View.GONE);
        } else {
            // The pink span starts at 5 because the prefix "剩余可投：" is five characters, so only the
            // number is colored.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("剩余可投：" + NumberUtils.formatLargeNum("" + (selectedOption.getSurplus_count())));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(tv.douyu.base.R.color.color_pink));
            spannableStringBuilder.setSpan(foregroundColorSpan, 5, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            surplusCountText.setText(spannableStringBuilder);
        }

        //根据用户的空币数 设置下注选项
        setAmountOptions();

        // Relies on betAmount already set by setAmountOptions.
        showCostText(betAmount);
        showWinText(Long.valueOf(betAmount));
    }

    /**
     * Tiers by balance: up to 10000 gives 100/200/500/1000, up to 50000 gives 200/500/1000/2000,
     * above that 500/1000/2000/5000. A balance of 30000 therefore starts the stake at "200". A
     * coin string that is not an integer makes Integer.valueOf throw out of the constructor.
     */
    private void setAmountOptions() {
        if (selectedOption != null && !TextUtils.isEmpty(selectedOption.getCoin())) {
            int coinBalance = Integer.valueOf(selectedOption.getCoin());
            if (coinBalance <= 10000) {
                //100 200 500 1000
                amountOption1 = 100;
                amountOption2 = 200;
                amountOption3 = 500;
                amountOption4 = 1000;
                betAmount = String.valueOf(100);
            } else if (coinBalance <= 50000) {
                //200 500 1000 2000
                amountOption1 = 200;
                amountOption2 = 500;
                amountOption3 = 1000;
                amountOption4 = 2000;
                betAmount = String.valueOf(200);
            } else {
                //500 1000 2000 5000
                amountOption1 = 500;
                amountOption2 = 1000;
                amountOption3 = 2000;
                amountOption4 = 5000;
                betAmount = String.valueOf(500);
            }
            // Only the first four labels change; the fifth button's stake is computed on tap by
            // roundedCoin.
            setOptionTexts();
        }
    }

    private void setOptionTexts() {
        guess1BetView.setText(String.valueOf(amountOption1));
        guess2BetView.setText(String.valueOf(amountOption2));
        guess3BetView.setText(String.valueOf(amountOption3));
        guess4BetView.setText(String.valueOf(amountOption4));
    }

    /**
     * The pink span covers only the formatted balance after the label; this runs again after a
     * successful bet so the lowered balance shows.
     */
    private void showBalance() {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(tv.douyu.base.R.color.color_pink));
        String status = context.getResources().getString(R.string.guess_coin_balance);
        String numberFormat = NumberUtils.numberFormatW(selectedOption.getCoin());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(status + numberFormat);
        spannableStringBuilder.setSpan(foregroundColorSpan, status.length(), status.length() + numberFormat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        coinNumText.setText(spannableStringBuilder);
    }

    /**
     * 主播竞猜模式。（注意：主播竞猜注意统一处理，赔率一定要为95%）
     */
    public void fromAnchorMode() {
        // Besides the multiplier, anchorMode routes submitBet to the anchor endpoint and lets
        // onSuccess refresh the remaining count from the response.
        anchorMode = true;//主播竞猜
        oddsMultiplier = 0.95;
        showWinText(Long.valueOf(betAmount));
    }

    /**
     * 打开奖池竞猜弹窗
     */
    public void prizePoolMode(int joinNumber, int prizePoolAmount) {
        // Runs fromAnchorMode, so anchorMode is true in pool mode as well; submitBet tests
        // prizePoolMode first, and onSuccess excludes pool mode from the surplus update.
        fromAnchorMode();
        prizePoolMode = true;
        prizePoolCount = joinNumber;
        this.prizePoolAmount = prizePoolAmount;
        // The win line is drawn again because the pool branch of calcPredictWin needs the join
        // count and pool amount just stored.
        showWinText(Long.valueOf(betAmount));
        // Odds and remaining count do not apply to a pool bet, so their views are hidden.
        getContentView().findViewById(R.id.odds_hint).setVisibility(View.GONE);
        oddsText.setVisibility(View.GONE);
        surplusCountText.setVisibility(View.GONE);
    }

    public void setSubjectTitle(String title) {
        subjectTitle = title;
    }

    /**
     * This value and the title, option title and room id are sent only by the ordinary
     * guessBetting call; any never set go out as null.
     */
    public void setSubjectBets(String subjectBets) {
        this.subjectBets = subjectBets;
    }

    /**
     * Writes the title view at once, so call it only after construction.
     */
    public void setOptionTitle(String optionTitle) {
        this.optionTitle = optionTitle;
        ((TextView) getContentView().findViewById(R.id.option_title)).setText(optionTitle);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Swaps the bean without redrawing presets, balance or odds; later submits and estimates use
     * the new bean.
     */
    public void setOptionBean(GuessSelectedOptionBean optionBean) {
        selectedOption = optionBean;
    }

    @Override
    public void onClick(View v) {
        // Each branch is keyed on the id of the tapped view, all of which have this window as
        // their click listener.
        switch (v.getId()) {
            case R.id.popup_bg:
                // Closes the keyboard before the popup goes away.
                flashSoftInput(v);
                dismiss();
                onBetFinished();
                break;
            case R.id.get_guess_coin:
                //跳转
                Intent intent = new Intent().putExtra("intent_type", 1);
                intent.putExtra("entranceSource", "获取乐币");
                PayCenterActivity.Companion.jump(null, intent);
                dismiss();
                break;
            //投注按钮
            case R.id.guess_1_bet:
                // Submit may have been disabled by a typed non-multiple of 100, so it is
                // re-enabled. selectBet clears the edit box, and the watcher then sets betAmount
                // to "0"; that is why betAmount is assigned only after selectBet.
                setSubmitEnabled(true);
                selectBet(R.id.guess_1_bet);
                betAmount = String.valueOf(amountOption1);
                showCostText(betAmount);
                // The int preset widens to long for showWinText.
                if (selectedOption != null)
                    showWinText(amountOption1);
                break;
            case R.id.guess_2_bet:
                setSubmitEnabled(true);
                selectBet(R.id.guess_2_bet);
                betAmount = String.valueOf(amountOption2);
                showCostText(betAmount);
                if (selectedOption != null)
                    showWinText(amountOption2);
                break;
            case R.id.guess_3_bet:
                setSubmitEnabled(true);
                selectBet(R.id.guess_3_bet);
                betAmount = String.valueOf(amountOption3);
                showCostText(betAmount);
                if (selectedOption != null)
                    showWinText(amountOption3);
                break;
            case R.id.guess_4_bet:
                setSubmitEnabled(true);
                selectBet(R.id.guess_4_bet);
                betAmount = String.valueOf(amountOption4);
                showCostText(betAmount);
                if (selectedOption != null)
                    showWinText(amountOption4);
                break;
            case R.id.guess_5_bet:
                setSubmitEnabled(true);
                selectBet(R.id.guess_5_bet);
                // Stakes the whole balance floored to a hundred: 12345 coins stake 12300, and 99
                // coins stake 0, which submit then rejects with the empty-stake toast.
                int bettingAmount = roundedCoin();
                betAmount = "" + bettingAmount;
                // Unlike the presets, this cost is passed through numberFormatW before display.
                showCostText(NumberUtils.numberFormatW(betAmount));
                if (selectedOption != null)
                    showWinText(bettingAmount);
                break;
            //提交按钮
            case R.id.guess_submit:
                Log.i("guess_info", "guess_submit clicked!");
                flashSoftInput(v);
                // Compares the stake with the bean's balance; for a stake of 500 against 300 coins
                // the top-up dialog opens and no request is sent. The context must be an Activity
                // because it is cast here.
                if (Integer.valueOf(betAmount) > Integer.valueOf(selectedOption.getCoin())) {
                    // The dialog is shown only while the activity is not finishing.
                    if (!((Activity) context).isFinishing()) {
                        //显示跳转支付dialog
                        NewStyleDialogHelper.getGuessCoinLessDialog(((Activity) context), UserInfoManger.getInstance().getUserInfoElemInt("first_exchange_guess_coin_status") == 1 ? true : false).show();
                    }
                    return;
                }
                // Reached only when the stake fits the balance; an empty edit box leaves betAmount
                // as "0".
                if ("0".equals(betAmount)) {
                    toastUtils.toast("投注数量不能为空");
                    return;
                }
                submitBet();
                break;
            default:
                break;
        }
    }

    /**
     * Floors to a multiple of 100 by integer division; a balance already on a hundred comes back
     * unchanged.
     */
    private int roundedCoin() {
        int coinCount = StringUtil.toInteger(selectedOption.getCoin());
        if (coinCount % 100 != 0)
            coinCount = (coinCount / 100) * 100;
        return coinCount;
    }

    /**
     * Keeps betAmount, the cost and win lines and the submit state in step with the custom-amount
     * box.
     */
    private TextWatcher createBetWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Only logs the change.
                Log.i("guess_info", s.toString() + " " + start + " " + count + " " + after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This parse serves only to show the digits-only toast; the text is left as typed.
                // Values beyond the int range, such as 3000000000, also fail it and toast.
                String textString = batsEdit.getText().toString();
                try {
                    if (!TextUtils.isEmpty(textString))
                        Integer.parseInt(textString);
                } catch (Exception e) {
                    toastUtils.toast("只能输入数字");
                }

                if (!TextUtils.isEmpty(batsEdit.getText().toString())) {
                    // Submit is enabled only for multiples of 100 that fit in an int, as submit
                    // parses the stake as one: 250 disables it, 300 enables it. A typed 0 also
                    // counts as a multiple and is caught by the "0" check at submit.
                    long amount = Long.parseLong(batsEdit.getText().toString());
                    // The typed number becomes the stake with no comparison to the balance here;
                    // that check happens at submit.
                    betAmount = "" + amount;
                    showCostText(NumberUtils.numberFormatW(betAmount));
                    if (selectedOption != null)
                        showWinText(amount);
                    //防止用户乱输入
                    if (amount % 100 == 0 && amount <= Integer.MAX_VALUE) {
                        setSubmitEnabled(true);
                    } else
                        setSubmitEnabled(false);
                } else {
                    // Cleared input resets the stake to "0" and both lines to 0.
                    betAmount = "0";
                    showCostText(betAmount);
                    showWinText(0);
                }
            }

            // Clearing the box, as selectBet does for presets, leaves s empty, so the preset
            // highlight survives.
            @Override
            public void afterTextChanged(Editable s) {
                //输入后将上面的选项都取消选中（互斥）,选中自定义输入
                if (!TextUtils.isEmpty(s))
                    selectBet(R.id.guess_bats_edit);
            }
        };
    }

    /**
     * Toggles whether the submit button accepts taps.
     */
    private void setSubmitEnabled(boolean enable) {
        if (enable) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * 投注之后预测的中奖情况
     */
    private String calcPredictWin(long costCoin) {
        // In anchor mode the 0.95 multiplier cuts only the profit: odds 2.0 and a stake of 100
        // give ceil(0.95*100+100) = 195.
        try {
            if (prizePoolMode) {
                //预计收益=自己投注占总投注的百分比*95%*总金额+自己投注
                int brokerage = (int) Math.ceil((double) costCoin / (int) (prizePoolCount + costCoin) * prizePoolAmount * 0.95 + costCoin);
                // The result is formatted the same way as the other coin amounts.
                return NumberUtils.numberFormatW("" + brokerage);
            }
            // Odds estimate is ceil(multiplier*stake*(odds-1)+stake), in exact decimals. Odds 1.8
            // and stake 100 give 180, odds 1.7 give 170. Missing or non-numeric odds fall through
            // to "0".
            return NumberUtils.numberFormatW("" + new BigDecimal(selectedOption.getOdds()).subtract(BigDecimal.ONE)
                    .multiply(BigDecimal.valueOf(oddsMultiplier)).multiply(BigDecimal.valueOf(costCoin))
                    .add(BigDecimal.valueOf(costCoin)).setScale(0, RoundingMode.CEILING).intValue());
        } catch (Exception e) {

        }
        // Any exception thrown inside the try, such as a null or non-numeric odds value, lands
        // here.
        return "0";
    }

    /**
     * 参数为xml中需要选中的布局id
     */
    private void selectBet(int viewId) {
        // Keeps exactly one preset highlighted; each preset branch clears the edit box only when
        // it has text, so the watcher fires only when there is something to reset.
        if (viewId == R.id.guess_1_bet) {
            guess1BetView.setSelected(true);
            guess2BetView.setSelected(false);
            guess3BetView.setSelected(false);
            guess4BetView.setSelected(false);
            guess5BetView.setSelected(false);
            if (!TextUtils.isEmpty(batsEdit.getText().toString())) batsEdit.setText("");
        } else if (viewId == R.id.guess_2_bet) {
            guess1BetView.setSelected(false);
            guess2BetView.setSelected(true);
            guess3BetView.setSelected(false);
            guess4BetView.setSelected(false);
            guess5BetView.setSelected(false);
            if (!TextUtils.isEmpty(batsEdit.getText().toString())) batsEdit.setText("");
        } else if (viewId == R.id.guess_3_bet) {
            guess1BetView.setSelected(false);
            guess2BetView.setSelected(false);
            guess3BetView.setSelected(true);
            guess4BetView.setSelected(false);
            guess5BetView.setSelected(false);
            if (!TextUtils.isEmpty(batsEdit.getText().toString())) batsEdit.setText("");
        } else if (viewId == R.id.guess_4_bet) {
            guess1BetView.setSelected(false);
            guess2BetView.setSelected(false);
            guess3BetView.setSelected(false);
            guess4BetView.setSelected(true);
            guess5BetView.setSelected(false);
            if (!TextUtils.isEmpty(batsEdit.getText().toString())) batsEdit.setText("");
        } else if (viewId == R.id.guess_5_bet) {
            guess1BetView.setSelected(false);
            guess2BetView.setSelected(false);
            guess3BetView.setSelected(false);
            guess4BetView.setSelected(false);
            guess5BetView.setSelected(true);
            if (!TextUtils.isEmpty(batsEdit.getText().toString())) batsEdit.setText("");
        } else if (viewId == R.id.guess_bats_edit) {
            guess1BetView.setSelected(false);
            guess2BetView.setSelected(false);
            guess3BetView.setSelected(false);
            guess4BetView.setSelected(false);
            guess5BetView.setSelected(false);
        } else if (viewId == 0) {
            guess1BetView.setSelected(false);
            guess2BetView.setSelected(false);
            guess3BetView.setSelected(false);
            guess4BetView.setSelected(false);
            batsEdit.setText("");
        }
    }

    /**
     * Does nothing without a bean. In pool and anchor modes a success GuessBetEvent is posted
     * right after the request is started, without waiting for the reply; a failure later posts a
     * false event for the same option.
     */
    private void submitBet() {
        if (selectedOption != null) {
            Log.i("dialog_info", loadingDialog.isShowing() + "");
            //显示loading
            if (loadingDialog != null)
                loadingDialog.show();
            if (prizePoolMode) {
                // The pool request carries no odds, since the payout comes from the pool share.
                APIHelper.getSingleton().betPrizePool(this, selectedOption.getSid(), selectedOption.getOid(),
                        betAmount, createBetCallback(betAmount));
                // Reports the stake as placed to listeners that refresh the guess list.
                EventBus.getDefault().post(new GuessBetEvent(selectedOption.getOid(), betAmount, true));
            } else if (anchorMode) {
                APIHelper.getSingleton().guessBettingAnchor(this, selectedOption.getSid(), selectedOption.getOid(),
                        betAmount, selectedOption.getOdds(), createBetCallback(betAmount));
                EventBus.getDefault().post(new GuessBetEvent(selectedOption.getOid(), betAmount, true));//eventbus处理列表ui
            } else {
                // The ordinary request also sends the odds the user saw, so the server can answer
                // with a changed-odds code.
                APIHelper.getSingleton().guessBetting(this, selectedOption.getSid(), selectedOption.getOid(),
                        betAmount, selectedOption.getOdds(), subjectBets, subjectTitle, optionTitle, roomId, createBetCallback(betAmount));
            }
        }
    }

    /**
     * Captures the stake as it was at submit time; the final parameter hides the field, so later
     * taps or typing do not change what the callback deducts or reports.
     */
    private InfoCallback createBetCallback(final String betAmount) {
        return new InfoCallback() {

            @Override
            public void onSuccess(String data) {
                //隐藏loading
                if (loadingDialog != null)
                    loadingDialog.dismiss();

                //投注成功后
                toastUtils.showNewToast("投注成功，祝你好运！");

                // Analytics payload for a successful bet.
                Map<String, String> mapCoin = new HashMap<>();
                if (null != selectedOption) {
                    mapCoin.put("gid", selectedOption.getSid());
                    mapCoin.put("anid", selectedOption.getOid());
                    try {
                        // Counts the stake in units of 100: 300 coins gives "3".
                        mapCoin.put("XX注", "" + (Integer.parseInt(betAmount) / 100));
                        // Deducts locally so the sheet shows the new balance without a reload:
                        // 1000 minus 300 stores "700". Parse failures are swallowed and the
                        // balance line is left as it was.
                        int coinBalance = Integer.valueOf(selectedOption.getCoin());
                        selectedOption.setCoin(String.valueOf(coinBalance - Integer.valueOf(betAmount)));
                        showBalance();
                    } catch (Exception e) {
                    }
                }

                //如果是主播竞猜成功，需要改变剩余可投
                if (anchorMode && !prizePoolMode) {
                    // The response JSON carries the new remaining count for anchor guesses.
                    String surplusCount = JSON.parseObject(data).getString("surplus_count");
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("剩余可投：" + NumberUtils.formatLargeNum(surplusCount));
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(tv.douyu.base.R.color.color_pink));
                    spannableStringBuilder.setSpan(foregroundColorSpan, 5, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    surplusCountText.setText(spannableStringBuilder);
                }

                // Logged whether or not the bean was present.
                MobclickAgent.onEvent(context, "guessing_cathectic_success", mapCoin);

                onBetFinished();
                //竞猜成功后更新用户乐币
                LiveEventBus.get("event_refresh_user").post(null);
            }

            @Override
            public void onFailure(final String errorCode, final String msg) {
                //隐藏loading
                if (loadingDialog != null) loadingDialog.dismiss();
                // Logs the failure details.
                Log.i("guess_info", "errorCode:" + errorCode + ",msg:" + msg + ",context:" + context);
                // A false event goes out for every failure code before any code-specific handling.
                EventBus.getDefault().post(new GuessBetEvent(selectedOption.getOid(), betAmount, false));//eventbus处理列表ui
                switch (errorCode) {
                    // Insufficient balance opens the top-up dialog and keeps the popup open.
                    case "2":
                        //余额不足，弹出跳转支付控件
                        NewStyleDialogHelper.getGuessCoinLessDialog(((Activity) context), UserInfoManger.getInstance().getUserInfoElemInt("first_exchange_guess_coin_status") == 1 ? true : false).show();
                        onBetFinished();
                        break;
                    // Code 8 has no break, so after dismissing it also runs the default branch and
                    // toasts the message.
                    case "8":
                        dismiss();
                    default:
                        toastUtils.showNewToast(msg);
                        onBetFinished();
                        break;
                    // Here msg is JSON whose use_currency is the amount actually taken; a true
                    // event with that amount follows the false one above, and the balance drops by
                    // it, for example 1000 minus 400 leaves 600, before the popup closes.
                    case "15":
                        try {
                            String useCurrency = JSONObject.parseObject(msg).getString("use_currency");
                            EventBus.getDefault().post(new GuessBetEvent(selectedOption.getOid(), useCurrency, true));//eventbus处理列表ui
                            NewStyleDialogHelper.getGuessBettingLessDialog((Activity) context, useCurrency).show();
                            onBetFinished();

                            int coinBalance = Integer.valueOf(selectedOption.getCoin());
                            selectedOption.setCoin(String.valueOf(coinBalance - Integer.valueOf(useCurrency)));
                            showBalance();

                            dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Here msg is the new odds. They are stored in the bean so a resubmit sends
                    // them; the dialog shows the captured stake, while confirming resubmits
                    // whatever betAmount holds at that moment.
                    case "7":
                        try {
                            String odds = msg;
                            selectedOption.setOdds(odds);

                            final NewStyleDialog dialog = NewStyleDialogHelper.getGuessOddsChangeDialog((Activity) context, betAmount, odds);
                            dialog.setPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    submitBet();
                                    MobclickAgent.onEvent(context, "player_guessing_odds_change_popup", "确认");
                                    dialog.dismiss();
                                }
                            });
                            dialog.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MobclickAgent.onEvent(context, "player_guessing_odds_change_popup", "取消");
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } catch (Exception e) {
                        }
                        break;
                }
                // Every failure code is logged to analytics, including codes that match no case.
                MobclickAgent.onEvent(context, "guessing_cathectic_fail", errorCode);
            }
        };
    }

    /**
     * The black and pink spans assume the label string is five characters long; for a cost of
     * "200" the pink span covers characters 5 to 8, and the already-bet suffix after it keeps the
     * default color.
     */
    private void showCostText(String costCoin) {
        StringBuilder sb = new StringBuilder(context.getResources().getString(R.string.bet_coast))
                .append(costCoin);
        // The suffix appears only when the remaining count is shown and a real amount, not empty
        // or "-1", was given.
        if (!hideSurplus && !TextUtils.isEmpty(alreadyBetAmount) && !TextUtils.equals("-1", alreadyBetAmount)) {
            sb.append("（已投").append(NumberUtils.numberFormatW(alreadyBetAmount)).append("）");
        }
        StringBuilder str = sb;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(tv.douyu.base.R.color.color_black));
        spannableStringBuilder.setSpan(foregroundColorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(context.getResources().getColor(tv.douyu.base.R.color.color_pink));
        spannableStringBuilder.setSpan(foregroundColorSpan1, 5, 5 + costCoin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        costText.setText(spannableStringBuilder);
    }

    /**
     * Same span layout as the cost line, applied to the estimate from calcPredictWin.
     */
    private void showWinText(long costCoin) {
        String predictWin = calcPredictWin(costCoin);
        StringBuilder sb = new StringBuilder(context.getResources().getString(R.string.bet_predict_win))
                .append(predictWin);
        StringBuilder str = sb;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(tv.douyu.base.R.color.color_black));
        spannableStringBuilder.setSpan(foregroundColorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(context.getResources().getColor(tv.douyu.base.R.color.color_pink));
        spannableStringBuilder.setSpan(foregroundColorSpan1, 5, 5 + predictWin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        winText.setText(spannableStringBuilder);
    }

    /**
     * 闪动键盘
     */
    private void flashSoftInput(View v) {
        // Forces the keyboard shown and then hides it at once through the view's window token, so
        // it ends hidden whatever state it was in.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 投注结束回调
     */
    private void onBetFinished() {

    }
}
