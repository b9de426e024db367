/*
 * Looks up seven required views in a MainActivity's layout, stores them in the activity's fields,
 * and clears those fields again on unbind. The one-argument constructor searches from the window's
 * decor view. Both constructors are marked for the UI thread. Each lookup fails while the binding
 * is being constructed if the id is absent or the view has a different type.
 */
package tv.douyu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", RelativeLayout.class);
        target.mainVP = Utils.findRequiredViewAsType(source, R.id.mainVP, "field 'mainVP'", ViewPager.class);
        target.tabs_rg = Utils.findRequiredViewAsType(source, R.id.tabs_rg, "field 'tabs_rg'", RadioGroup.class);
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
        target.ivWc = Utils.findRequiredViewAsType(source, R.id.iv_wc, "field 'ivWc'", ImageView.class);
        target.tvWc =Utils.findRequiredViewAsType(source, R.id.tv_wc, "field 'tvWc'", TextView.class);
        target.rlWc = Utils.findRequiredViewAsType(source, R.id.rl_wc, "field 'rlWc'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // The stored target is nulled before the fields are cleared, so a second unbind reaches
        // this check and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");this.target = null;

        // Nulling each field drops the activity's references to its views, so the views can be
        // released while the activity object is still held.
        target.main_layout = null;
        target.mainVP = null;
        target.tabs_rg = null;
        target.fragmentContainer = null;
        target.ivWc = null;
        target.tvWc = null;
        target.rlWc = null;
    }
}
