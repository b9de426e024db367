/*
 * Binds the player data fragment's WebView and NestedScrollView fields from its root view, and
 * clears both in unbind.
 */
package com.tencent.tv.qie.match.classify.player.basketballplayer;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.match.R;

public class PlayerDataFragment_ViewBinding implements Unbinder {

    private PlayerDataFragment target;

    @UiThread
    public PlayerDataFragment_ViewBinding(PlayerDataFragment target, View source) {
        this.target = target;

        // A missing id or a view of another class stops binding with IllegalStateException at this
        // point.
        target.mWeb = Utils.findRequiredViewAsType(source, R.id.mWeb, "field 'mWeb'", WebView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerDataFragment target = this.target;
        // Calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWeb = null;
        target.mScrollView = null;
    }
}
