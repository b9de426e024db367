/*
 * Binds SuccessView's image, change button and text views, and makes a click on the change button
 * call changePhoto. The change view is looked up once and used both as the field and as the click
 * target. reset clears the three fields but leaves the click listener on the button.
 */
package tv.douyu.features.vote;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class SuccessView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SuccessView target, Object source) {
        target.mChangeImg = (SimpleDraweeView) finder.findRequiredView(source, R.id.mChangeImg, "field 'mChangeImg'");
        View view;
        // If this id is missing, findRequiredView throws with this description, which names both
        // the field and the method.
        view = finder.findRequiredView(source, R.id.mChange, "field 'mChange' and method 'change'");
        target.mChange = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clicked) {
                        target.changePhoto();
                    }
                });
        target.mText = (TextView) finder.findRequiredView(source, R.id.mText, "field 'mText'");
    }

    public static void reset(SuccessView target) {
        target.mChangeImg = null;
        target.mChange = null;
        target.mText = null;
    }
}
