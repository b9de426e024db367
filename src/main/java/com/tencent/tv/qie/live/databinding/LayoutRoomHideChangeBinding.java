/*
 * Holds typed references to the date and hour TextViews of the room hide change layout, whose root
 * is a LinearLayout. inflate builds the layout and calls bind, which succeeds only when both views
 * are found and otherwise reports the first missing ID.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import binding.BindingErrors;

public final class LayoutRoomHideChangeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvHour;

    private LayoutRoomHideChangeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate,
            @NonNull TextView tvHour) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.tvHour = tvHour;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRoomHideChangeBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRoomHideChangeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater, and with attachToParent true the parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.layout_room_hide_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRoomHideChangeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // tv_date is checked first, so when both views are absent the reported ID is tv_date.
            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_hour;
            TextView tvHour = ViewBindings.findChildViewById(rootView, id);
            if (tvHour == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, throwing ClassCastException for any other root type.
            return new LayoutRoomHideChangeBinding((LinearLayout) rootView, tvDate, tvHour);
        }
        // The message is built from the full resource name of id, for example one ending in
        // id/tv_hour. Null is returned if onMissingView comes back.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.onMissingView("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
