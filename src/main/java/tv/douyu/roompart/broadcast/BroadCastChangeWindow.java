/*
 * Popup with two check boxes for the broad and gift display flags in DanmuControl, where checked
 * means hidden. The constructor copies the current flags into the boxes before attaching the
 * listeners, so building the window posts nothing. Afterwards each change writes the negated state
 * to its static flag and posts it with code 6 or 7.
 */
package tv.douyu.roompart.broadcast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jaredrummler.materialspinner.RelativePopupWindow;
import com.tencent.tv.qie.R;

import tv.douyu.view.view.player.DanmuControl;

public class BroadCastChangeWindow extends RelativePopupWindow {

    private AppCompatCheckBox broadCheck;
    private AppCompatCheckBox giftCheck;

    public BroadCastChangeWindow(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        setContentView(inflater.inflate(R.layout.layout_broadcast_change, null));
        setWidth(context.getResources().getDimensionPixelOffset(com.torvevia.task.R.dimen.dp_101));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setAnimationStyle(0);
        }

        broadCheck = getContentView().findViewById(R.id.mBroadClose);
        broadCheck.setChecked(!DanmuControl.isBroadShowed);
        giftCheck = getContentView().findViewById(R.id.mGiftClose);
        // Same as !DanmuControl.isGiftShowed.
        giftCheck.setChecked(DanmuControl.isGiftShowed ? false : true);
        broadCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            DanmuControl.isBroadShowed = !isChecked;
            DanmuControl.post(6, DanmuControl.isBroadShowed);
        });
        giftCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            DanmuControl.isGiftShowed = !isChecked;
            DanmuControl.post(7, DanmuControl.isGiftShowed);
        });
    }
}
