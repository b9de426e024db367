/*
 * Connects TrySeeFragment's layout to its fields and click handlers. The constructor looks up the
 * three text views and the buy button, stores them on the fragment, and attaches listeners that
 * call buy, close and tryWatch. Lookups go through Utils.findRequiredView, which throws when an id
 * is absent, so a layout missing any of these views fails at bind time. unbind reverses all of it.
 */
package tv.douyu.features.try_see;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class TrySeeFragment_ViewBinding implements Unbinder {

    private TrySeeFragment target;
    /**
     * Kept only so unbind can detach their listeners; mClose and mTry have no matching fields on
     * the fragment.
     */
    private View closeView;
    private View buyView;
    private View tryWatchView;

    @UiThread
    public TrySeeFragment_ViewBinding(final TrySeeFragment target, View source) {
        this.target = target;

        View view;
        target.mNeed = Utils.findRequiredViewAsType(source, R.id.mNeed, "field 'mNeed'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.mTime, "field 'mTime'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mBuy, "field 'mBuy' and method 'buy'");
        target.mBuy = Utils.castView(view, R.id.mBuy, "field 'mBuy'", Button.class);
        buyView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first, so rapid repeated taps do not run buy several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buy();
            }
        });
        view = Utils.findRequiredView(source, R.id.mClose, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.mTry, "method 'tryWatch'");
        tryWatchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tryWatch();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TrySeeFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNeed = null;
        target.mTime = null;
        target.mTitle = null;
        target.mBuy = null;

        // Removing the listeners stops these views from calling back into the fragment after it is
        // unbound.
        buyView.setOnClickListener(null);
        buyView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        tryWatchView.setOnClickListener(null);
        tryWatchView = null;
    }
}
