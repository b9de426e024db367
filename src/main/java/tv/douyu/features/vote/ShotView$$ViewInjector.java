/*
 * Assigns ShotView's ball, basket front and hint views from a hierarchy. reset nulls all three, so
 * a released ShotView holds no views. Each lookup throws if its id is missing.
 */
package tv.douyu.features.vote;

import android.view.View;

import butterknife.ButterKnife;

import com.tencent.tv.qie.R;

public class ShotView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ShotView target, Object source) {
        target.mBasketball = (View) finder.findRequiredView(source, R.id.mBasketball, "field 'mBasketball'");
        target.mBasketFront = (View) finder.findRequiredView(source, R.id.mBasketFront, "field 'mBasketFront'");
        target.mHint = (View) finder.findRequiredView(source, R.id.mHint, "field 'mHint'");
    }

    public static void reset(ShotView target) {
        target.mBasketball = null;
        target.mBasketFront = null;
        target.mHint = null;
    }
}
