/*
 * Binds the views of the activity_qie_star_rank_first layout to typed fields, so callers can use
 * them without looking each one up again. The inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required child by ID, then either builds the binding or reports
 * the first ID it could not find. The root is a ConstraintLayout, reachable through getRoot and
 * also as clContainer.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ActivityQieStarRankFirstBinding implements ViewBinding {
    /**
     * Holds the same object as clContainer, because bind casts the one root view into both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnFollow;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final SimpleDraweeView ivAvatar;

    @NonNull
    public final ImageView ivAvatarBg;

    @NonNull
    public final TextView ivFdp;

    @NonNull
    public final LottieAnimationView livingTag;

    @NonNull
    public final LinearLayout llNick;

    @NonNull
    public final LinearLayout llType;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvType;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked that
     * each child view was found.
     */
    private ActivityQieStarRankFirstBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnFollow, @NonNull ConstraintLayout clContainer,
            @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivAvatarBg,
            @NonNull TextView ivFdp, @NonNull LottieAnimationView livingTag,
            @NonNull LinearLayout llNick, @NonNull LinearLayout llType, @NonNull TextView tvName,
            @NonNull TextView tvType) {
        this.rootView = rootView;
        this.btnFollow = btnFollow;
        this.clContainer = clContainer;
        this.ivAvatar = ivAvatar;
        this.ivAvatarBg = ivAvatarBg;
        this.ivFdp = ivFdp;
        this.livingTag = livingTag;
        this.llNick = llNick;
        this.llType = llType;
        this.tvName = tvName;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so LayoutInflater ignores the root's layout_ attributes until the
     * caller adds the view to a container.
     */
    @NonNull
    public static ActivityQieStarRankFirstBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQieStarRankFirstBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, because with true LayoutInflater would return
        // parent instead of the layout root and bind would search the wrong tree. Passing parent
        // still lets the root's layout params be built from it.
        View root = inflater.inflate(R.layout.activity_qie_star_rank_first, parent, false);
        // A true attachToParent needs a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQieStarRankFirstBinding bind(@NonNull View rootView) {
        // Holds the ID of the most recent lookup, so after a break it names the view that was not
        // found.
        int id;
        // Any lookup that returns null breaks out of this block. The block ends in a return, so
        // the code after it runs only on failure. Lookups stop at the first missing view, so only
        // that one is reported.
        missingId: {
            id = R.id.btn_follow;
            TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
            if (btnFollow == null) {
                break missingId;
            }

            // Not looked up, because it is the root itself. The cast throws ClassCastException if
            // the layout's root is not a ConstraintLayout.
            ConstraintLayout clContainer = (ConstraintLayout) rootView;

            id = R.id.iv_avatar;
            SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_avatar_bg;
            ImageView ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarBg == null) {
                break missingId;
            }

            id = R.id.iv_fdp;
            TextView ivFdp = ViewBindings.findChildViewById(rootView, id);
            if (ivFdp == null) {
                break missingId;
            }

            id = R.id.living_tag;
            LottieAnimationView livingTag = ViewBindings.findChildViewById(rootView, id);
            if (livingTag == null) {
                break missingId;
            }

            id = R.id.ll_nick;
            LinearLayout llNick = ViewBindings.findChildViewById(rootView, id);
            if (llNick == null) {
                break missingId;
            }

            id = R.id.ll_type;
            LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
            if (llType == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            return new ActivityQieStarRankFirstBinding((ConstraintLayout) rootView, btnFollow,
                    clContainer, ivAvatar, ivAvatarBg, ivFdp, livingTag, llNick, llType, tvName,
                    tvType);
        }
        // getResourceName gives the full resource name. For example, if iv_avatar is missing, id
        // equals R.id.iv_avatar and the message ends with a name of the form package:id/iv_avatar.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
