/*
 * Holds typed references to the fifteen named views of the portrait lianmai widget layout. Among
 * them are name and hint texts, win and support images, a follow button, a timer inside a
 * RelativeLayout, a Guideline and a GiftLayout. Each inflate overload inflates that layout and
 * passes its root to bind, and bind may also be applied to a root obtained elsewhere. bind
 * resolves the fifteen IDs one after another, stops at the first that has no matching view, and
 * constructs the binding only when all of them resolve.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import binding.BindingErrors;

import tv.douyu.giftpk.GiftLayout;

/**
 * The constructor is private, so bind is the only way to get an instance, and each field below is
 * a view that was found under the root.
 */
public final class LayoutPortraitLianmaiWidgetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView anchorPkHint;

    @NonNull
    public final AppCompatImageView anchorWin1;

    @NonNull
    public final AppCompatImageView anchorWin2;

    @NonNull
    public final ImageView btnAddFollow;

    /**
     * A Guideline only positions constrained siblings and draws nothing, yet bind still requires
     * it to be present.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView leftTag;

    @NonNull
    public final TextView pkTime;

    @NonNull
    public final RelativeLayout pkTimeLayout;

    @NonNull
    public final ImageView portraitWinLeft;

    @NonNull
    public final ImageView portraitWinRight;

    @NonNull
    public final TextView rightAnchorName;

    /**
     * GiftLayout is a view class outside the standard widgets, so the layout must declare
     * support_balance with that class or the assignment in bind fails.
     */
    @NonNull
    public final GiftLayout supportBalance;

    @NonNull
    public final AppCompatImageView supportLeft;

    @NonNull
    public final AppCompatImageView supportRight;

    @NonNull
    public final AppCompatImageView vsAnim;

    private LayoutPortraitLianmaiWidgetBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView anchorPkHint, @NonNull AppCompatImageView anchorWin1,
            @NonNull AppCompatImageView anchorWin2, @NonNull ImageView btnAddFollow,
            @NonNull Guideline guideline, @NonNull TextView leftTag, @NonNull TextView pkTime,
            @NonNull RelativeLayout pkTimeLayout, @NonNull ImageView portraitWinLeft,
            @NonNull ImageView portraitWinRight, @NonNull TextView rightAnchorName,
            @NonNull GiftLayout supportBalance, @NonNull AppCompatImageView supportLeft,
            @NonNull AppCompatImageView supportRight, @NonNull AppCompatImageView vsAnim) {
        this.rootView = rootView;
        this.anchorPkHint = anchorPkHint;
        this.anchorWin1 = anchorWin1;
        this.anchorWin2 = anchorWin2;
        this.btnAddFollow = btnAddFollow;
        this.guideline = guideline;
        this.leftTag = leftTag;
        this.pkTime = pkTime;
        this.pkTimeLayout = pkTimeLayout;
        this.portraitWinLeft = portraitWinLeft;
        this.portraitWinRight = portraitWinRight;
        this.rightAnchorName = rightAnchorName;
        this.supportBalance = supportBalance;
        this.supportLeft = supportLeft;
        this.supportRight = supportRight;
        this.vsAnim = vsAnim;
    }

    /**
     * Typed as ConstraintLayout rather than View, so callers can use layout APIs on the root
     * without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPortraitLianmaiWidgetBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false), so the root comes back detached and
        // without layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPortraitLianmaiWidgetBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater. The parent only supplies layout params,
        // and the addView below attaches when asked. A null parent with attachToParent true throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.layout_portrait_lianmai_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPortraitLianmaiWidgetBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order matters for error reporting because only the first missing ID in this
        // sequence is reported. If both anchor_pk_hint and vs_anim are absent, the message names
        // anchor_pk_hint.
        missingId: {
            id = R.id.anchor_pk_hint;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when nothing matches.
            TextView anchorPkHint = ViewBindings.findChildViewById(rootView, id);
            if (anchorPkHint == null) {
                break missingId;
            }

            id = R.id.anchor_win_1;
            AppCompatImageView anchorWin1 = ViewBindings.findChildViewById(rootView, id);
            if (anchorWin1 == null) {
                break missingId;
            }

            id = R.id.anchor_win_2;
            AppCompatImageView anchorWin2 = ViewBindings.findChildViewById(rootView, id);
            if (anchorWin2 == null) {
                break missingId;
            }

            id = R.id.btn_add_follow;
            ImageView btnAddFollow = ViewBindings.findChildViewById(rootView, id);
            if (btnAddFollow == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.left_tag;
            TextView leftTag = ViewBindings.findChildViewById(rootView, id);
            if (leftTag == null) {
                break missingId;
            }

            id = R.id.pk_time;
            TextView pkTime = ViewBindings.findChildViewById(rootView, id);
            if (pkTime == null) {
                break missingId;
            }

            id = R.id.pk_time_layout;
            RelativeLayout pkTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (pkTimeLayout == null) {
                break missingId;
            }

            id = R.id.portrait_win_left;
            ImageView portraitWinLeft = ViewBindings.findChildViewById(rootView, id);
            if (portraitWinLeft == null) {
                break missingId;
            }

            id = R.id.portrait_win_right;
            ImageView portraitWinRight = ViewBindings.findChildViewById(rootView, id);
            if (portraitWinRight == null) {
                break missingId;
            }

            id = R.id.right_anchor_name;
            TextView rightAnchorName = ViewBindings.findChildViewById(rootView, id);
            if (rightAnchorName == null) {
                break missingId;
            }

            id = R.id.support_balance;
            // The found view is cast to GiftLayout on assignment, so a view of another class under
            // this ID throws ClassCastException.
            GiftLayout supportBalance = ViewBindings.findChildViewById(rootView, id);
            if (supportBalance == null) {
                break missingId;
            }

            id = R.id.support_left;
            AppCompatImageView supportLeft = ViewBindings.findChildViewById(rootView, id);
            if (supportLeft == null) {
                break missingId;
            }

            id = R.id.support_right;
            AppCompatImageView supportRight = ViewBindings.findChildViewById(rootView, id);
            if (supportRight == null) {
                break missingId;
            }

            id = R.id.vs_anim;
            AppCompatImageView vsAnim = ViewBindings.findChildViewById(rootView, id);
            if (vsAnim == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, which the layout's outer element must be.
            return new LayoutPortraitLianmaiWidgetBinding((ConstraintLayout) rootView, anchorPkHint,
                    anchorWin1, anchorWin2, btnAddFollow, guideline, leftTag, pkTime, pkTimeLayout,
                    portraitWinLeft, portraitWinRight, rightAnchorName, supportBalance, supportLeft,
                    supportRight, vsAnim);
        }
        // Example: with fourteen views present and support_right missing, id holds
        // R.id.support_right and getResourceName yields a name ending in id/support_right. When
        // onMissingView returns, bind hands back null.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.onMissingView("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
