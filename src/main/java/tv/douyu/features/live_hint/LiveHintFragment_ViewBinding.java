/*
 * Binds the views of a LiveHintFragment layout into that fragment's fields, wires their click
 * handlers, and clears both again in unbind. The constructor looks up each view in source and
 * stores five of them on the target. It also keeps every clickable view in a field of its own so
 * unbind can detach its listener. The recommendation icon and the live-state container both call
 * seeCollection, the icon content and live hint views both call showLive, and one more view calls
 * close. unbind works only once; a second call throws.
 */
package tv.douyu.features.live_hint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class LiveHintFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also makes this field the marker that the bindings are already
     * cleared.
     */
    private LiveHintFragment target;

    /**
     * Clickable views are held only so unbind can remove their listeners; mLiveNow, mIcon and
     * mRotate get no listener and are not kept here.
     */
    private View recoIconView;
    private View liveStateConView;
    private View iconContentView;
    private View liveHintView;
    private View closeView;

    @UiThread
    public LiveHintFragment_ViewBinding(final LiveHintFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, and the string names the field
        // and method for that error message; castView then checks the view's type.
        view = Utils.findRequiredView(source, R.id.mRecoIcon, "field 'mRecoIcon' and method 'seeCollection'");
        target.mRecoIcon = Utils.castView(view, R.id.mRecoIcon, "field 'mRecoIcon'", FloatingActionButton.class);
        recoIconView = view;
        // The debouncing listener ignores a click that follows another before it re-enables
        // itself, so a quick double tap calls seeCollection once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.seeCollection();
            }
        });
        view = Utils.findRequiredView(source, R.id.mLiveStateCon, "field 'mLiveStateCon' and method 'seeCollection'");
        target.mLiveStateCon = Utils.castView(view, R.id.mLiveStateCon, "field 'mLiveStateCon'", ViewGroup.class);
        liveStateConView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.seeCollection();
            }
        });
        target.mLiveNow = Utils.findRequiredViewAsType(source, R.id.mLiveNow, "field 'mLiveNow'", ViewGroup.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.mIcon, "field 'mIcon'", SimpleDraweeView.class);
        // mRotate is bound as a plain View, so no cast or type check is done.
        target.mRotate = Utils.findRequiredView(source, R.id.mRotate, "field 'mRotate'");
        // Bound only for its click, with no field on the fragment.
        view = Utils.findRequiredView(source, R.id.mIconContent, "method 'showLive'");
        iconContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showLive();
            }
        });
        view = Utils.findRequiredView(source, R.id.mLiveHint, "method 'showLive'");
        liveHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showLive();
            }
        });
        // Looked up by a numeric id rather than an R constant; like the two views above, it has no
        // field and exists only to call close.
        view = Utils.findRequiredView(source, 2131756130, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveHintFragment target = this.target;
        // Copying target to a local first means a second unbind throws here before any field is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecoIcon = null;
        target.mLiveStateCon = null;
        target.mLiveNow = null;
        target.mIcon = null;
        target.mRotate = null;

        // Removing each listener drops the anonymous class that captured target, so these views
        // stop holding the fragment.
        recoIconView.setOnClickListener(null);
        recoIconView = null;
        liveStateConView.setOnClickListener(null);
        liveStateConView = null;
        iconContentView.setOnClickListener(null);
        iconContentView = null;
        liveHintView.setOnClickListener(null);
        liveHintView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
