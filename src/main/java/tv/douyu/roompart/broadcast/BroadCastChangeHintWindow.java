/*
 * Popup showing a fixed hint layout at a fixed width, with no animation, that closes when its
 * content is tapped or when the user touches outside it.
 */
package tv.douyu.roompart.broadcast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jaredrummler.materialspinner.RelativePopupWindow;
import com.tencent.tv.qie.R;

public class BroadCastChangeHintWindow extends RelativePopupWindow {

    public BroadCastChangeHintWindow(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        setContentView(inflater.inflate(R.layout.layout_broadcast_change_hint, null));
        setWidth(context.getResources().getDimensionPixelOffset(com.torvevia.task.R.dimen.dp_140));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background is what lets the outside-touch setting dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Style 0 turns off the enter and exit animation; it is applied only from Lollipop on.
            setAnimationStyle(0);
        }

        getContentView().setOnClickListener(v -> dismiss());
    }
}
