/*
 * Wraps the explode_web_dialog_fragment layout: a LinearLayout root with a back icon, title bar,
 * title text and a RecoWebView, all required. bind looks them up in that fixed order and builds
 * the binding only when every one is found. The inflate overloads inflate the layout and end in
 * bind.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.web.RecoWebView;

import errors.BindingErrors;

public final class ExplodeWebDialogFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout rlTitleBar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RecoWebView webview;

    private ExplodeWebDialogFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull RelativeLayout rlTitleBar, @NonNull TextView tvTitle,
            @NonNull RecoWebView webview) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rlTitleBar = rlTitleBar;
        this.tvTitle = tvTitle;
        this.webview = webview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ExplodeWebDialogFragmentBinding bind(@NonNull View rootView) {
        // Lookups run back icon, title bar, title text, then web view; id is updated before each
        // one so it names the first that comes back null.
        int id = R.id.iv_back;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack != null) {
            id = R.id.rl_title_bar;
            RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleBar != null) {
                id = R.id.tv_title;
                TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    id = R.id.webview;
                    RecoWebView webview = ViewBindings.findChildViewById(rootView, id);
                    if (webview != null) {
                        // Reached only when all four views were found; the root is cast to
                        // LinearLayout at this point.
                        return new ExplodeWebDialogFragmentBinding((LinearLayout) rootView, ivBack, rlTitleBar, tvTitle, webview);
                    }
                }
            }
        }
        // For example, if iv_back and rl_title_bar are found but tv_title is not, id holds
        // R.id.tv_title and the web view is never looked up, so the message names tv_title.
        BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    public static ExplodeWebDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExplodeWebDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the root is added only by the addView below, and only with a
        // non-null parent.
        View root = inflater.inflate(R.layout.explode_web_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
