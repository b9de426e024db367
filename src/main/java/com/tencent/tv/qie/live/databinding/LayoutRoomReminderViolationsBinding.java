/*
 * Holds a typed reference to the violation reason EditText of the room reminder violations layout,
 * whose root is a LinearLayout. inflate builds the layout and passes its root to bind, which
 * either wraps the two views or reports the missing ID.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import binding.BindingErrors;

public final class LayoutRoomReminderViolationsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etViolationReason;

    private LayoutRoomReminderViolationsBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etViolationReason) {
        this.rootView = rootView;
        this.etViolationReason = etViolationReason;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRoomReminderViolationsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRoomReminderViolationsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching gives the root layout params from it. attachToParent
        // true with a null parent throws NullPointerException below.
        View root = inflater.inflate(R.layout.layout_room_reminder_violations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRoomReminderViolationsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, any failure reports et_violation_reason.
            id = R.id.et_violation_reason;
            EditText etViolationReason = ViewBindings.findChildViewById(rootView, id);
            if (etViolationReason == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException at this cast.
            return new LayoutRoomReminderViolationsBinding((LinearLayout) rootView,
                    etViolationReason);
        }
        // The error text is the fixed prefix plus the resource name ending in
        // id/et_violation_reason, and bind returns null if onMissingView returns.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.onMissingView("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
