/*
 * Binds the activity_check_oldtel layout to typed fields. inflate builds the view tree and hands
 * its root to bind. bind looks up seven child views by id and creates the holder only when every
 * one is found. The holder keeps the ConstraintLayout root plus a next button, two text inputs, a
 * clear icon, two labels and a countdown label. When a child is absent, the lookup stops at the
 * first missing id and reports that id's resource name.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

import net.qiujuer.genius.ui.widget.Button;

import tv.douyu.portraitlive.customview.CountDownTextView;

public final class ActivityCheckOldtelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final EditText etOld;

    @NonNull
    public final EditText etVerificationCode;

    @NonNull
    public final ImageView ivCleanPhoneNum;

    @NonNull
    public final TextView tvBindTitle;

    @NonNull
    public final TextView tvForgetNum;

    @NonNull
    public final CountDownTextView tvGetCode;

    private ActivityCheckOldtelBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
            @NonNull EditText etOld, @NonNull EditText etVerificationCode, @NonNull ImageView ivCleanPhoneNum,
            @NonNull TextView tvBindTitle, @NonNull TextView tvForgetNum,
            @NonNull CountDownTextView tvGetCode) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.etOld = etOld;
        this.etVerificationCode = etVerificationCode;
        this.ivCleanPhoneNum = ivCleanPhoneNum;
        this.tvBindTitle = tvBindTitle;
        this.tvForgetNum = tvForgetNum;
        this.tvGetCode = tvGetCode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCheckOldtelBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the XML root's layout params are not resolved against any
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCheckOldtelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, even when asked to; the view is added afterwards through
        // addView. So when attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_check_oldtel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCheckOldtelBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so a null result that leaves the block still holds the id
        // of the first missing view. The lookup order therefore decides which id is reported.
        int id;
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

            id = R.id.et_verification_code;
            EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (etVerificationCode == null) {
                break missingId;
            }

            id = R.id.iv_clean_phone_num;
            ImageView ivCleanPhoneNum = ViewBindings.findChildViewById(rootView, id);
            if (ivCleanPhoneNum == null) {
                break missingId;
            }

            id = R.id.tv_bind_title;
            TextView tvBindTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBindTitle == null) {
                break missingId;
            }

            id = R.id.tv_forget_num;
            TextView tvForgetNum = ViewBindings.findChildViewById(rootView, id);
            if (tvForgetNum == null) {
                break missingId;
            }

            id = R.id.tv_get_code;
            CountDownTextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetCode == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ActivityCheckOldtelBinding((ConstraintLayout) rootView, btnNext, etOld,
                    etVerificationCode, ivCleanPhoneNum, tvBindTitle, tvForgetNum, tvGetCode);
        }
        // For example, if et_old is absent, id still equals R.id.et_old and the message ends with
        // its full name in package:id/et_old form. null is returned only if BindingErrors.fail
        // returns.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
