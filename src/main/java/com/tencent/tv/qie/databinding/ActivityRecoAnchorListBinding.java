/*
 * Binds the views of the activity_reco_anchor_list layout, which has a toolbar with a back icon
 * and title, a MagicIndicator and a ViewPager, under a ConstraintLayout root. inflate builds the
 * tree and passes it to bind. bind checks the five required children in a fixed order and either
 * returns a binding holding them or reports the first ID that is absent.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.R;

import util.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityRecoAnchorListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBtnBack;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final RelativeLayout rlToolbar;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final ViewPager vpRecoAnchor;

    /**
     * Private, so instances come only from bind, after every child lookup has succeeded.
     */
    private ActivityRecoAnchorListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivBtnBack, @NonNull MagicIndicator magicIndicator,
            @NonNull RelativeLayout rlToolbar, @NonNull TextView txtTitle,
            @NonNull ViewPager vpRecoAnchor) {
        this.rootView = rootView;
        this.ivBtnBack = ivBtnBack;
        this.magicIndicator = magicIndicator;
        this.rlToolbar = rlToolbar;
        this.txtTitle = txtTitle;
        this.vpRecoAnchor = vpRecoAnchor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecoAnchorListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false), so the root's layout_ attributes are ignored
        // because there is no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecoAnchorListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout root that bind expects.
        // Attaching is done separately below when asked.
        View root = inflater.inflate(R.layout.activity_reco_anchor_list, parent, false);
        // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecoAnchorListBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks to the error path with id still set to that view's ID. Lookups
        // after it are skipped, so a layout missing both magic_indicator and txt_title reports
        // only magic_indicator.
        missingId: {
            id = R.id.iv_btn_back;
            AppCompatImageView ivBtnBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnBack == null) {
                break missingId;
            }

            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.rl_toolbar;
            RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
            if (rlToolbar == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.vp_reco_anchor;
            ViewPager vpRecoAnchor = ViewBindings.findChildViewById(rootView, id);
            if (vpRecoAnchor == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when
            // all children were found.
            return new ActivityRecoAnchorListBinding((ConstraintLayout) rootView, ivBtnBack,
                    magicIndicator, rlToolbar, txtTitle, vpRecoAnchor);
        }
        // Turns the numeric ID into its full resource name so the message reads like
        // package:id/vp_reco_anchor rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
