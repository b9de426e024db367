/*
 * Shows a small popup in which the user picks odds and a base stake for one option of a guess and
 * submits them to the server. Two counters, oddsTenths and baseAmount, are shared by the plus and
 * minus buttons, which change them within fixed ranges, and by the commit button, which reads
 * them. Commit first sends a logged-out user to login, then shows a low-balance dialog if the
 * known coin balance is below the stake, and only otherwise sends the request and closes the
 * popup. A success result is shown as a toast, broadcast on the event bus and logged to analytics.
 */
package tv.douyu.guess.mvc.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultStringCallback;
import tv.douyu.guess.mvc.bean.GuessInfoBean;
import tv.douyu.guess.mvc.bean.GuessOptionBean;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.dialog.NewStyleDialogHelper;
import tv.douyu.view.eventbus.GuessLandcapeEvent;
import tv.douyu.view.mediaplay.UIPlayerGuessWidget;

public class GuessOpenQuatationWindow extends PopupWindow {

    private Context context;
    private GuessInfoBean guessInfo;
    private int optionIndex;
    /**
     * Odds kept as whole tenths so each step is exact: 11 means 1.1, and the allowed range 11..100
     * means 1.1 to 10.0.
     */
    private int oddsTenths = 11;
    /**
     * Stake in coins, moved in steps of 100 between 1000 and 1000000.
     */
    private int baseAmount = 1000;

    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.odds_decrease)
    ImageView oddsDecrease;
    @BindView(R.id.odds_num)
    TextView oddsNum;
    @BindView(R.id.odds_increase)
    ImageView oddsIncrease;
    @BindView(R.id.base_decrease)
    ImageView baseDecrease;
    @BindView(R.id.base_num)
    TextView baseNum;
    @BindView(R.id.base_increase)
    ImageView baseIncrease;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.betting_layout)
    LinearLayout bettingLayout;

    public GuessOpenQuatationWindow(Context context, GuessInfoBean guessInfo, int optionIndex) {
        // Fixed popup size of 168 by 100 dp, converted to pixels for this device.
        super((int) Util.dip2px(context, 168.0F), (int) Util.dip2px(context, 100.0F));
        this.context = context;
        this.guessInfo = guessInfo;
        this.optionIndex = optionIndex;
        initViews();
    }

    private void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.guess_quatation_pop, null);
        setContentView(contentView);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With a transparent background set, a touch outside the popup dismisses it.
        setOutsideTouchable(true);
        setAnimationStyle(com.torvevia.task.R.style.pop_portrait_anim);
        // Fills the @BindView fields from the inflated layout, so it must run before any field
        // below is used.
        ButterKnife.bind(this, contentView);
        // Formats tenths as a decimal: 11 gives 11/10 = 1 and 11%10 = 1, so "1.1"; 100 gives
        // "10.0".
        oddsNum.setText(oddsTenths / 10 + "." + oddsTenths % 10);

        oddsIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int result = oddsTenths + 1;
                // A step that would leave 11..100 is ignored, so pressing plus at 100 leaves
                // "10.0" shown.
                if (result < 11 || result > 100) {
                    return;
                }
                oddsTenths = result;
                oddsNum.setText(oddsTenths / 10 + "." + oddsTenths % 10);
            }
        });
        oddsDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int result = oddsTenths - 1;
                if (result < 11 || result > 100) {
                    return;
                }
                oddsTenths = result;
                oddsNum.setText(oddsTenths / 10 + "." + oddsTenths % 10);
            }
        });
        baseIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int result = baseAmount + 100;
                // Ignores a step past 1000000: from 1000000 the result 1000100 is rejected.
                if (result < 1000 || result > 1000000) {
                    return;
                }
                baseAmount = result;
                baseNum.setText(baseAmount + "");
            }
        });
        baseDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int result = baseAmount - 100;
                // Stops at the minimum: from 1000 the result 900 is rejected and 1000 stays shown.
                if (result < 1000) {
                    return;
                }
                baseAmount = result;
                baseNum.setText(baseAmount + "");
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity here and below, so the popup has to be created
                // with an Activity.
                if (!UserInfoManger.getInstance().hasLogin()
                        && context != null && !((Activity) context).isFinishing()) {
                    LoginActivity.jump("乐答投注");

                } else if (!TextUtils.isEmpty(UIPlayerGuessWidget.coin) && Long.parseLong(UIPlayerGuessWidget.coin) < baseAmount) {
                    // Reached when the cached coin balance is known and smaller than the stake,
                    // e.g. balance "500" against 1000; the dialog varies with the user's
                    // first-exchange flag.
                    boolean isFirstExchange = UserInfoManger.getInstance().getUserInfoElemInt("first_exchange_guess_coin_status") == 1;
                    NewStyleDialogHelper.getGuessCoinLessDialog((Activity) context, isFirstExchange).show();

                } else {
                    // optionIndex must be a valid index into the guess's option list.
                    GuessOptionBean option = guessInfo.option.get(optionIndex);
                    // Odds go out as the same "x.y" text shown on screen and the stake as a
                    // decimal string.
                    APIHelper.getSingleton().guessOpening(context, option.subjectId, option.optionId, baseAmount + "", oddsTenths / 10 + "." + oddsTenths % 10, new DefaultStringCallback() {
                        @Override
                        public void onSuccess(String s) {
                            ToastUtils.getInstance().toast(s);
                            // Posts event code 1 so subscribers elsewhere can react to the
                            // successful submit.
                            EventBus.getDefault().post(new GuessLandcapeEvent(1));

                            MobclickAgent.onEvent(context, "guessing_kaipan_submit_success", baseAmount + "");
                        }

                        @Override
                        public void onFailure(String s, String s1) {
                            ToastUtils.getInstance().toast(s1);
                        }
                    });
                    // The popup closes right after the request is sent, before any reply; the
                    // toasts from the callbacks appear afterwards.
                    dismiss();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
