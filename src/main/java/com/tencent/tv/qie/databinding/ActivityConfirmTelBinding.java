/*
 * Binds the activity_confirm_tel layout: a RelativeLayout root with a next button, a text input,
 * an error-notice RelativeLayout and four labels. inflate builds the tree and hands the root to
 * bind. bind looks up the seven children by id in field order. The holder is made only when every
 * lookup succeeds; otherwise the first missing id is reported by resource name.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

import net.qiujuer.genius.ui.widget.Button;

public final class ActivityConfirmTelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The Button type here is the imported net.qiujuer.genius.ui.widget.Button, not
     * android.widget.Button.
     */
    @NonNull
    public final Button btnNext;

    @NonNull
    public final EditText etOld;

    @NonNull
    public final RelativeLayout notifyError;

    @NonNull
    public final TextView tvBindTitle;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvOther;

    @NonNull
    public final TextView tvTel;

    private ActivityConfirmTelBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
            @NonNull EditText etOld, @NonNull RelativeLayout notifyError,
            @NonNull TextView tvBindTitle, @NonNull TextView tvConfirm, @NonNull TextView tvOther,
            @NonNull TextView tvTel) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.etOld = etOld;
        this.notifyError = notifyError;
        this.tvBindTitle = tvBindTitle;
        this.tvConfirm = tvConfirm;
        this.tvOther = tvOther;
        this.tvTel = tvTel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConfirmTelBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the result is detached, and placing it in a
        // container is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConfirmTelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches; the view is added afterwards via addView, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_confirm_tel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConfirmTelBinding bind(@NonNull View rootView) {
        int id;
        // On break, id names the first absent view. For example, if btn_next, et_old and
        // notify_error are found but tv_bind_title is missing, id is R.id.tv_bind_title. Views
        // after the missing one are not looked up.
        missingId: {
            id = R.id.btn_next;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.et_old;
            EditText etOld = ViewBindings.findChildViewById(rootView, id);
            if (etOld == null) {
                break missingId;
            }

            id = R.id.notify_error;
            RelativeLayout notifyError = ViewBindings.findChildViewById(rootView, id);
            if (notifyError == null) {
                break missingId;
            }

            id = R.id.tv_bind_title;
            TextView tvBindTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBindTitle == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_other;
            TextView tvOther = ViewBindings.findChildViewById(rootView, id);
            if (tvOther == null) {
                break missingId;
            }

            id = R.id.tv_tel;
            TextView tvTel = ViewBindings.findChildViewById(rootView, id);
            if (tvTel == null) {
                break missingId;
            }

            // Reached only when all seven views exist. The cast throws ClassCastException if the
            // root is not a RelativeLayout.
            return new ActivityConfirmTelBinding((RelativeLayout) rootView, btnNext, etOld,
                    notifyError, tvBindTitle, tvConfirm, tvOther, tvTel);
        }
        // null is returned only if BindingErrors.fail returns.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
