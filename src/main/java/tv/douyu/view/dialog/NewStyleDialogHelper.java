/*
 * Builds ready-made NewStyleDialog instances for the guessing flow: balance too low, odds changed
 * and a bet that only partly succeeded. Each static method makes a fresh dialog on the given
 * Activity, fills its title and message from string resources or an inflated layout, sets up or
 * hides the buttons, and returns it without showing it, so the caller must call show.
 */
package tv.douyu.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.tv.qie.R;

import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity;

/**
 * 一些封装好的dialog生成
 */

public class NewStyleDialogHelper {

    /**
     * 竞猜余额不足时的弹窗
     * isFirstRecharge 为 true 时使用首充状态的文案
     */
    public static NewStyleDialog getGuessCoinLessDialog(Activity context, boolean isFirstRecharge) {
        NewStyleDialog dialog = new NewStyleDialog(context);
        dialog.setTitleText(context.getString(R.string.coin_less));
        if (isFirstRecharge) {
            dialog.setMessage(context.getString(R.string.first_recharge_status_guess_coin_less));
        } else {
            dialog.setMessage(context.getString(R.string.coin_charge_msg));
        }
        dialog.setPositiveListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The positive button opens the pay center with intent_type 1 and an
                // entranceSource extra, passing null as the first argument to jump.
                PayCenterActivity.Companion.jump(null, new Intent().putExtra("intent_type", 1).putExtra("entranceSource", "获取乐币"));
            }
        });
        // The negative button only dismisses; no other action is attached to it.
        dialog.setNegativeListener(view -> {
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * 赔率发生变化时的弹窗，显示下注金额和赔率
     */
    public static NewStyleDialog getGuessOddsChangeDialog(Activity context, String bettingMoney, String bettingOdds) {
        NewStyleDialog dialog = new NewStyleDialog(context);
        dialog.setTitleText(context.getString(R.string.odds_changed));
        // The view is inflated with no parent and then set as the message view. The layout must
        // contain betting_money and betting_odds, because the two lookups below call setText on
        // their results directly.
        View messageView = View.inflate(context, R.layout.dialog_guess_odds_change, null);
        dialog.setMessageView(messageView);
        ((TextView) messageView.findViewById(R.id.betting_money)).setText(bettingMoney);
        ((TextView) messageView.findViewById(R.id.betting_odds)).setText(bettingOdds);
        return dialog;
    }

    /**
     * 下注部分成功时的弹窗
     * 只有一个按钮：我知道了
     */
    public static NewStyleDialog getGuessBettingLessDialog(Activity context, String betCount) {
        NewStyleDialog dialog = new NewStyleDialog(context);
        dialog.setTitleText(context.getString(R.string.betting_success));
        // The message is the resource text, a space, then betCount, so betCount "3" ends the
        // message with " 3".
        dialog.setMessage(context.getString(R.string.betting_success_part) + " " + betCount);
        // The button fields are read directly, so they must already be bound once the
        // NewStyleDialog constructor returns. The text id comes from com.torvevia.task.R, not this
        // module's R.
        dialog.positiveBtn.setText(com.torvevia.task.R.string.i_know);
        // Hiding the negative button leaves the positive button as the only one shown.
        dialog.negativeBtn.setVisibility(View.GONE);
        return dialog;
    }
}
