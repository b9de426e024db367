/*
 * Popup with three check boxes for the danmu, broad and gift display flags held statically in
 * DanmuControl, where checked means hidden. Each listener stores the negated check state in its
 * flag and posts it with its own code. The constructor never sets the boxes' initial states, so
 * init must run to make them match the current flags.
 */
package tv.douyu.roompart.broadcast;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaredrummler.materialspinner.RelativePopupWindow;
import com.tencent.tv.qie.R;

import tv.douyu.view.view.player.DanmuControl;

public class BroadCastChangeHorWindow extends RelativePopupWindow {

    private AppCompatCheckBox danmuCheck;
    private AppCompatCheckBox broadCheck;
    private AppCompatCheckBox giftCheck;
    public BroadCastChangeHorWindow(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        setContentView(inflater.inflate(R.layout.layout_broadcast_change_hor, null));
        setWidth(context.getResources().getDimensionPixelOffset(com.torvevia.task.R.dimen.dp_101));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        danmuCheck = getContentView().findViewById(R.id.mDanmuClose);
        broadCheck = getContentView().findViewById(R.id.mBroadClose);
        giftCheck = getContentView().findViewById(R.id.mGiftClose);
        danmuCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Example: checking the box sets isDanmakuShowed to false and posts false with code 3.
            DanmuControl.isDanmakuShowed = !isChecked;
            DanmuControl.post(3, DanmuControl.isDanmakuShowed);
        });

        broadCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            DanmuControl.isBroadShowed = !isChecked;
            DanmuControl.post(6, DanmuControl.isBroadShowed);
        });
        giftCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            DanmuControl.isGiftShowed = !isChecked;
            DanmuControl.post(7, DanmuControl.isGiftShowed);
        });
        setOutsideTouchable(true);
        // An empty drawable as background lets outside touches dismiss the popup; unlike the other
        // two windows, this one is not made focusable.
        setBackgroundDrawable(new BitmapDrawable());

        getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                // Returns false even for back, so the key event is not consumed here.
                return false;
            }
        });
    }

    public void init(){
        // setChecked fires a listener whenever it changes a box, which re-posts the flag value
        // just read, so calling init can itself trigger posts.
        danmuCheck.setChecked(!DanmuControl.isDanmakuShowed);
        broadCheck.setChecked(!DanmuControl.isBroadShowed);
        giftCheck.setChecked(!DanmuControl.isGiftShowed);
    }
}
