/*
 * Binds the seven TextView fields of a BasketballPlayerFragment to views under a root view, and
 * clears them again. The constructor looks up and casts each id, and unbind() nulls the same
 * fields. The target field marks whether the binding is still live, so each instance can be
 * unbound only once.
 */
package com.tencent.tv.qie.match.classify.player.basketball_player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.match.R;

public class BasketballPlayerFragment_ViewBinding implements Unbinder {
    private BasketballPlayerFragment target;

    @UiThread
    public BasketballPlayerFragment_ViewBinding(BasketballPlayerFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is not a TextView. The
        // quoted string names the field in that error.
        target.mTeamName = Utils.findRequiredViewAsType(source, R.id.mTeamName, "field 'mTeamName'", TextView.class);
        target.mPosition = Utils.findRequiredViewAsType(source, R.id.mPosition, "field 'mPosition'", TextView.class);
        target.mWage = Utils.findRequiredViewAsType(source, R.id.mWage, "field 'mWage'", TextView.class);
        target.mDraftYear = Utils.findRequiredViewAsType(source, R.id.mDraftYear, "field 'mDraftYear'", TextView.class);
        target.mHeight = Utils.findRequiredViewAsType(source, R.id.mHeight, "field 'mHeight'", TextView.class);
        target.mWeight = Utils.findRequiredViewAsType(source, R.id.mWeight, "field 'mWeight'", TextView.class);
        target.mBirthDate = Utils.findRequiredViewAsType(source, R.id.mBirthDate, "field 'mBirthDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BasketballPlayerFragment target = this.target;
        // A second unbind() throws here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTeamName = null;
        target.mPosition = null;
        target.mWage = null;
        target.mDraftYear = null;
        target.mHeight = null;
        target.mWeight = null;
        target.mBirthDate = null;
    }
}
