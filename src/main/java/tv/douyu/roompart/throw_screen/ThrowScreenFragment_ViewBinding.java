/*
 * Assigns the fragment's RecyclerView and wires the refresh and ask views to the fragment's
 * methods through debounced click listeners. It is built on the UI thread, and unbind must be
 * called exactly once to release the fragment and detach those listeners.
 */
package tv.douyu.roompart.throw_screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class ThrowScreenFragment_ViewBinding implements Unbinder {

    private ThrowScreenFragment target;
    private View refreshView;
    private View askView;

    @UiThread
    public ThrowScreenFragment_ViewBinding(final ThrowScreenFragment target, View source) {
        this.target = target;

        target.mTvList = Utils.findRequiredViewAsType(source, R.id.mTvList, "field 'mTvList'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.mRefresh, "method 'refresh'");
        this.refreshView = view;
        // The debouncing listener swallows clicks that arrive in quick succession, so a fast
        // double tap triggers refresh only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.refresh(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.mAsk, "method 'ask'");
        this.askView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.ask();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ThrowScreenFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvList = null;

        // Removing the listeners stops the anonymous classes, which capture the fragment, from
        // keeping it reachable through the views.
        this.refreshView.setOnClickListener(null);
        this.refreshView = null;
        this.askView.setOnClickListener(null);
        this.askView = null;
    }
}
