/*
 * Wraps the entertainment_game_gridview layout, a LinearLayout root holding one required GridView,
 * vp_gv, exposed as vpGv. The inflate overloads inflate it and hand the root to bind.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class EntertainmentGameGridviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GridView vpGv;

    private EntertainmentGameGridviewBinding(@NonNull LinearLayout rootView, @NonNull GridView vpGv) {
        this.rootView = rootView;
        this.vpGv = vpGv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EntertainmentGameGridviewBinding bind(@NonNull View rootView) {
        // This is the only lookup; if vp_gv is not found among the root's descendants, id still
        // holds R.id.vp_gv and the failure message below names it.
        int id = R.id.vp_gv;
        GridView vpGv = ViewBindings.findChildViewById(rootView, id);
        if (vpGv != null) {
            // The root is cast to LinearLayout only once the grid is found.
            return new EntertainmentGameGridviewBinding((LinearLayout) rootView, vpGv);
        }
        BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    public static EntertainmentGameGridviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EntertainmentGameGridviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still uses parent for layout params. addView then
        // attaches only when attachToParent is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.entertainment_game_gridview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
