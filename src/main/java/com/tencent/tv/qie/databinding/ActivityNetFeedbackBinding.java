/*
 * Collects the views of the network-feedback form into one object with typed fields. inflate
 * builds R.layout.activity_net_feedback and passes its root to bind, which can also be called on a
 * root that already exists. bind checks five children by id in a fixed order and stops at the
 * first one that is absent, reporting it through BindingErrors.fail. rlContainer is not looked up:
 * it is the root RelativeLayout itself, so getRoot and rlContainer give the same view.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ActivityNetFeedbackBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView commit;

    @NonNull
    public final EditText desEt;

    @NonNull
    public final LinearLayout llQuestion;

    @NonNull
    public final EditText qqEt;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final TextView tvSelect;

    private ActivityNetFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull TextView commit,
            @NonNull EditText desEt, @NonNull LinearLayout llQuestion, @NonNull EditText qqEt,
            @NonNull RelativeLayout rlContainer, @NonNull TextView tvSelect) {
        this.rootView = rootView;
        this.commit = commit;
        this.desEt = desEt;
        this.llQuestion = llQuestion;
        this.qqEt = qqEt;
        this.rlContainer = rlContainer;
        this.tvSelect = tvSelect;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNetFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and no parent layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNetFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attachToRoot false makes inflate return the form's root, which bind needs;
        // attaching happens afterwards with addView, so a non-null parent is needed when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_net_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNetFeedbackBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order; the first null breaks out with id still set to that
        // view's id.
        missingId: {
            id = R.id.commit;
            TextView commit = ViewBindings.findChildViewById(rootView, id);
            if (commit == null) {
                break missingId;
            }

            id = R.id.des_et;
            EditText desEt = ViewBindings.findChildViewById(rootView, id);
            if (desEt == null) {
                break missingId;
            }

            id = R.id.ll_question;
            LinearLayout llQuestion = ViewBindings.findChildViewById(rootView, id);
            if (llQuestion == null) {
                break missingId;
            }

            id = R.id.qq_et;
            EditText qqEt = ViewBindings.findChildViewById(rootView, id);
            if (qqEt == null) {
                break missingId;
            }

            // The root is used as rlContainer without a lookup, so it can never be the missing
            // view and id is left unchanged; the cast throws ClassCastException if the root is not
            // a RelativeLayout.
            RelativeLayout rlContainer = (RelativeLayout) rootView;

            id = R.id.tv_select;
            TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvSelect == null) {
                break missingId;
            }

            return new ActivityNetFeedbackBinding((RelativeLayout) rootView, commit, desEt,
                    llQuestion, qqEt, rlContainer, tvSelect);
        }
        // Resolves the failed id to its resource name so the message says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
