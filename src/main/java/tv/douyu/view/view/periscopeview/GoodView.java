/*
 * Shows a transparent, non-interactive popup over an anchor view, and the popup hosts a
 * PeriscopeLayout that floats images. The constructor stores the sizes and the image URL, shows
 * the popup at once and then initialises the layout. Each later show() call launches one more
 * floating image.
 */
package tv.douyu.view.view.periscopeview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.tencent.tv.qie.R;

public class GoodView extends PopupWindow {
    private PeriscopeLayout periscopeLayout;
    private Context context;
    private int popupWidth;
    private int popupHeight;
    private int heartHeight;
    private int heartWidth;
    private String imageUrl;

    public GoodView(final Context context, View anchor, int popupWidth, int popupHeight, int heartHeight, int heartWidth, String url) {
        this.context = context;
        this.popupWidth = popupWidth;
        this.popupHeight = popupHeight;
        this.heartHeight = heartHeight;
        this.heartWidth = heartWidth;
        this.imageUrl = url;
        initPopup(anchor);
    }

    private void initPopup(View anchor) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.view_good, null);
        setContentView(popupView);
        // The popup is neither focusable nor touchable, so taps and key events keep reaching the
        // views underneath it.
        setFocusable(false);
        setTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(false);
        setWidth(popupWidth);
        setHeight(popupHeight);
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = popupHeight;
        int width = popupWidth;
        Log.i("Width:", width + "----------------" + "Height:" + height + "");
        // These offsets center the popup over the anchor and lift it by its own height; for an
        // anchor 100 px wide and a 200 px popup, xoff is 50 - 100 = -50.
        showAsDropDown(anchor, (anchor.getWidth() / 2) - (width / 2), -height);
        periscopeLayout = (PeriscopeLayout) popupView.findViewById(R.id.periscope);
        // The heart height and width are given in dp here; PeriscopeLayout converts them to
        // pixels.
        periscopeLayout.init(imageUrl, heartHeight, heartWidth);
    }

    public void show() {
        periscopeLayout.addHeart();
    }
}
