/*
 * Binds the player profile fragment's seven text fields to views with matching ids in its root
 * view, and nulls all seven on unbind so the fragment no longer holds them.
 */
package com.tencent.tv.qie.match.classify.player.basketballplayer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.match.R;

public class BasketballPlayerFragment_ViewBinding implements Unbinder {

    private BasketballPlayerFragment target;

    @UiThread
    public BasketballPlayerFragment_ViewBinding(BasketballPlayerFragment target, View source) {
        this.target = target;

        // Lookups run in order and the first missing or non-TextView id throws
        // IllegalStateException, leaving the later fields unset even though this.target is already
        // assigned.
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
        // target is read into a local and this.target is nulled before the fields are cleared, so
        // a repeat call fails at the null check.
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
