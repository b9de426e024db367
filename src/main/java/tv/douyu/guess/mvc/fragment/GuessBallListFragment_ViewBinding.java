/*
 * Connects the fragment's list and four stake TextViews, and routes a click on any of the four to
 * the one onClick method, which must tell them apart by the clicked view. Each button's view is
 * also kept in a field of its own, so unbind can detach the listeners after clearing the
 * fragment's fields. Without that step the views would keep the listener, and through it the
 * fragment, alive.
 */
package tv.douyu.guess.mvc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

/**
 * Binds the ball-guess list and the four stake buttons, whose clicks go to onClick.
 */
public class GuessBallListFragment_ViewBinding implements Unbinder {
    private GuessBallListFragment target;

    /**
     * These are kept only so unbind can still reach the views after the fragment's own fields are
     * nulled.
     */
    private View betting1View;
    private View betting5View;
    private View betting50View;
    private View betting100View;

    @UiThread
    public GuessBallListFragment_ViewBinding(final GuessBallListFragment target, View source) {
        this.target = target;

        View view;
        target.guessList = Utils.findRequiredViewAsType(source, R.id.guess_list, "field 'guessList'", RecyclerView.class);
        // The description names both the field and onClick, so a missing betting_1 id produces an
        // error that mentions each use.
        view = Utils.findRequiredView(source, R.id.betting_1, "field 'betting1' and method 'onClick'");
        target.betting1 = Utils.castView(view, R.id.betting_1, "field 'betting1'", TextView.class);
        betting1View = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick; target is
        // final so the anonymous class can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.betting_5, "field 'betting5' and method 'onClick'");
        target.betting5 = Utils.castView(view, R.id.betting_5, "field 'betting5'", TextView.class);
        betting5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.betting_50, "field 'betting50' and method 'onClick'");
        target.betting50 = Utils.castView(view, R.id.betting_50, "field 'betting50'", TextView.class);
        betting50View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.betting_100, "field 'betting100' and method 'onClick'");
        target.betting100 = Utils.castView(view, R.id.betting_100, "field 'betting100'", TextView.class);
        betting100View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuessBallListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw here, before it reaches the view
        // fields that the first call already set to null.
        this.target = null;

        target.guessList = null;
        target.betting1 = null;
        target.betting5 = null;
        target.betting50 = null;
        target.betting100 = null;

        // Removing the listeners drops the anonymous classes' references to the fragment, which
        // the views could otherwise outlive.
        betting1View.setOnClickListener(null);
        betting1View = null;
        betting5View.setOnClickListener(null);
        betting5View = null;
        betting50View.setOnClickListener(null);
        betting50View = null;
        betting100View.setOnClickListener(null);
        betting100View = null;
    }
}
