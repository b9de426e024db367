package tv.douyu.view.view.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's rounded image view: the rounded image view library's view under the app's package,
 * which its layouts and bindings name.
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
