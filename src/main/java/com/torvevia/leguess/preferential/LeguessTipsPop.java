/*
 * A popup that shows how many coupons the user can use, centred below an anchor view, and closes
 * itself after three seconds. The constructor builds a wrap-content, focusable window that closes
 * on outside touch, with a transparent background, and fills the text from num. show places the
 * window and schedules its dismissal.
 */
package com.torvevia.leguess.preferential;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvevia.tv.leguess.R;
import com.tencent.tv.qie.util.DisPlayUtil;

import org.jetbrains.annotations.NotNull;

public final class LeguessTipsPop extends PopupWindow {

    @NotNull
    public final Context context;
    @NotNull
    public final String cardNum;

    public LeguessTipsPop(@NotNull Context context, @NotNull String num) {
        this.context = context;
        this.cardNum = num;
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both height and width.
        setHeight(-2);
        setWidth(-2);
        setOutsideTouchable(true);
        setFocusable(true);
        // Colour 0 is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_leguess_tips, null, false);

        ((TextView) view.findViewById(R.id.anchor_pk_hint)).setText("您有" + num + "张优惠券可以使用");
        setContentView(view);
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @NotNull
    public final String getCardNum() {
        return this.cardNum;
    }

    public final void show(@NotNull View anchor) {
        // The x offset centres a 180dp-wide popup on the anchor. With 180dp as 540px and an anchor
        // 300px wide, x = -270 + 150 = -120. The anchor must already be measured, or its width
        // reads as 0.
        showAsDropDown(anchor, -DisPlayUtil.dip2px(context, 180.f) / 2
                + anchor.getMeasuredWidth() / 2,
                DisPlayUtil.dip2px(context, 4.f),
                Gravity.START);
        // The dismissal is queued on the anchor's handler for 3000 ms later and runs even if the
        // popup was already closed by a touch.
        anchor.postDelayed(this::dismissPop, 3000L);
    }

    private final void dismissPop() {
        this.dismiss();
    }
}
