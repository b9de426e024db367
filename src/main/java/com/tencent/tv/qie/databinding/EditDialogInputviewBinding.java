/*
 * Wraps the edit_dialog_inputview layout, exposing nine views found beneath its LinearLayout root
 * as public fields, plus the root itself under a second name. Each inflate overload inflates the
 * layout and passes the root to bind. bind looks up every required child in a fixed order and
 * builds the binding only if all of them are found. The root is held twice, as rootView and as
 * faceEditContainer, so both fields refer to the same LinearLayout.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class EditDialogInputviewBinding implements ViewBinding {
    @NonNull
    public final TextView blackmaskTv;

    /**
     * bind sets this from the root itself rather than from a child lookup, so it is the same
     * object that getRoot returns.
     */
    @NonNull
    public final LinearLayout faceEditContainer;

    @NonNull
    public final FrameLayout flInput;

    @NonNull
    public final ImageView giftIv;

    @NonNull
    public final LinearLayout inputLayout;

    @NonNull
    public final EditText inputSms;

    @NonNull
    public final SimpleDraweeView ivOuterGift;

    @NonNull
    public final ImageView mChooseClose;

    @NonNull
    public final ImageView rechargeIv;

    @NonNull
    public final ImageView sendSms;

    @NonNull
    private final LinearLayout rootView;

    private EditDialogInputviewBinding(@NonNull LinearLayout rootView, @NonNull TextView blackmaskTv,
            @NonNull LinearLayout faceEditContainer, @NonNull FrameLayout flInput, @NonNull ImageView giftIv,
            @NonNull LinearLayout inputLayout, @NonNull EditText inputSms,
            @NonNull SimpleDraweeView ivOuterGift, @NonNull ImageView mChooseClose,
            @NonNull ImageView rechargeIv, @NonNull ImageView sendSms) {
        this.rootView = rootView;
        this.blackmaskTv = blackmaskTv;
        this.faceEditContainer = faceEditContainer;
        this.flInput = flInput;
        this.giftIv = giftIv;
        this.inputLayout = inputLayout;
        this.inputSms = inputSms;
        this.ivOuterGift = ivOuterGift;
        this.mChooseClose = mChooseClose;
        this.rechargeIv = rechargeIv;
        this.sendSms = sendSms;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EditDialogInputviewBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, when a lookup returns null, id still names
        // the view that was missing; the failure message below reads it.
        int id = R.id.blackmask_tv;
        TextView blackmaskTv = ViewBindings.findChildViewById(rootView, id);
        if (blackmaskTv != null) {
            // No lookup happens here: the root view doubles as faceEditContainer, cast to
            // LinearLayout, and a root of any other type throws ClassCastException.
            LinearLayout faceEditContainer = (LinearLayout) rootView;

            id = R.id.fl_input;
            FrameLayout flInput = ViewBindings.findChildViewById(rootView, id);
            if (flInput != null) {
                id = R.id.gift_iv;
                ImageView giftIv = ViewBindings.findChildViewById(rootView, id);
                if (giftIv != null) {
                    id = R.id.input_layout;
                    LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
                    if (inputLayout != null) {
                        id = R.id.input_sms;
                        EditText inputSms = ViewBindings.findChildViewById(rootView, id);
                        if (inputSms != null) {
                            id = R.id.iv_outer_gift;
                            SimpleDraweeView ivOuterGift = ViewBindings.findChildViewById(rootView, id);
                            if (ivOuterGift != null) {
                                id = R.id.mChooseClose;
                                ImageView mChooseClose = ViewBindings.findChildViewById(rootView, id);
                                if (mChooseClose != null) {
                                    id = R.id.recharge_iv;
                                    ImageView rechargeIv = ViewBindings.findChildViewById(rootView, id);
                                    if (rechargeIv != null) {
                                        id = R.id.send_sms;
                                        ImageView sendSms = ViewBindings.findChildViewById(rootView, id);
                                        if (sendSms != null) {
                                            // Reached only when all nine lookups succeeded; any
                                            // null result skips straight past the nested ifs.
                                            return new EditDialogInputviewBinding((LinearLayout) rootView, blackmaskTv, faceEditContainer, flInput, giftIv, inputLayout, inputSms, ivOuterGift, mChooseClose, rechargeIv, sendSms);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the first missing ID. For example, if blackmask_tv and fl_input
        // are found but gift_iv is not, id still holds R.id.gift_iv. The message then ends with
        // its resource name, of the form package:id/gift_iv, and the later views are never
        // searched.
        BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    public static EditDialogInputviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditDialogInputviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from it
        // without adding the view. When attachToParent is true, parent must be non-null, or
        // addView fails with a NullPointerException.
        View root = inflater.inflate(R.layout.edit_dialog_inputview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
