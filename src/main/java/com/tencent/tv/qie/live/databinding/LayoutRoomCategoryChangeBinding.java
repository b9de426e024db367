/*
 * Holds typed references to the room category change layout: an hour EditText and two TextViews
 * for category and hours description, under a LinearLayout root. inflate builds the layout and
 * hands the root to bind, which requires all three IDs and reports the first one that is missing.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import binding.BindingErrors;

public final class LayoutRoomCategoryChangeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etHour;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvHoursDes;

    private LayoutRoomCategoryChangeBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etHour, @NonNull TextView tvCategory, @NonNull TextView tvHoursDes) {
        this.rootView = rootView;
        this.etHour = etHour;
        this.tvCategory = tvCategory;
        this.tvHoursDes = tvHoursDes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRoomCategoryChangeBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRoomCategoryChangeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. The root is attached through addView when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_room_category_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRoomCategoryChangeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned before each lookup, so a break leaves it naming the missing view. The
            // lookups run in the order et_hour, tv_category, tv_hours_des.
            id = R.id.et_hour;
            EditText etHour = ViewBindings.findChildViewById(rootView, id);
            if (etHour == null) {
                break missingId;
            }

            id = R.id.tv_category;
            TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory == null) {
                break missingId;
            }

            id = R.id.tv_hours_des;
            TextView tvHoursDes = ViewBindings.findChildViewById(rootView, id);
            if (tvHoursDes == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new LayoutRoomCategoryChangeBinding((LinearLayout) rootView, etHour, tvCategory,
                    tvHoursDes);
        }
        // Example: if only tv_hours_des is absent, the message ends in id/tv_hours_des. If
        // onMissingView returns, bind returns null.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.onMissingView("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
