/*
 * Binds the layout_search_room row. bind finds nine required child views by id under a
 * LinearLayout root, and the inflate overloads build that root from the layout first. The root is
 * also stored as llMain, so llMain and getRoot return the same view. All fields are final and set
 * once in the private constructor, which bind reaches only after every lookup succeeds.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutSearchRoomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SimpleDraweeView anchorAvatar;

    @NonNull
    public final TextView anchorName;

    @NonNull
    public final TextView iconLocalismFlag;

    @NonNull
    public final AppCompatImageView ivLiveFlag;

    @NonNull
    public final ImageView ivTagPhone;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final TextView onlineNum;

    @NonNull
    public final SimpleDraweeView roomSrc;

    @NonNull
    public final TextView roomTitle;

    @NonNull
    public final TextView tvLiveDes;

    /**
     * Several parameters share a type, for example six TextViews, so the compiler cannot catch two
     * of them being passed in the wrong order.
     */
    private LayoutSearchRoomBinding(
            @NonNull LinearLayout rootView,
            @NonNull SimpleDraweeView anchorAvatar,
            @NonNull TextView anchorName,
            @NonNull TextView iconLocalismFlag,
            @NonNull AppCompatImageView ivLiveFlag,
            @NonNull ImageView ivTagPhone,
            @NonNull LinearLayout llMain,
            @NonNull TextView onlineNum,
            @NonNull SimpleDraweeView roomSrc,
            @NonNull TextView roomTitle,
            @NonNull TextView tvLiveDes
    ) {
        this.rootView = rootView;
        this.anchorAvatar = anchorAvatar;
        this.anchorName = anchorName;
        this.iconLocalismFlag = iconLocalismFlag;
        this.ivLiveFlag = ivLiveFlag;
        this.ivTagPhone = ivTagPhone;
        this.llMain = llMain;
        this.onlineNum = onlineNum;
        this.roomSrc = roomSrc;
        this.roomTitle = roomTitle;
        this.tvLiveDes = tvLiveDes;
    }

    @NonNull
    public static LayoutSearchRoomBinding bind(@NonNull View rootView) {
        // id holds the current resource so a failure message names the view that was missing. The
        // checks stop at the first missing view, so only one missing id is reported per call.
        int id;
        id = R.id.anchor_avatar;
        SimpleDraweeView anchorAvatar = ViewBindings.findChildViewById(rootView, id);
        if (anchorAvatar == null) {
            // getResourceName converts the id to its resource name for the message.
            // BindingErrors.fail receives the failure, and null is returned only if that call
            // returns.
            BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.anchor_name;
        TextView anchorName = ViewBindings.findChildViewById(rootView, id);
        if (anchorName == null) {
            BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.icon_localism_flag;
        TextView iconLocalismFlag = ViewBindings.findChildViewById(rootView, id);
        if (iconLocalismFlag == null) {
            BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.iv_live_flag;
        // findChildViewById has a generic return type, so the declared type of this local fixes
        // the view class expected. A view of another class under this id fails with
        // ClassCastException at this assignment, not inside the lookup.
        AppCompatImageView ivLiveFlag = ViewBindings.findChildViewById(rootView, id);
        if (ivLiveFlag == null) {
            BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.iv_tag_phone;
        ImageView ivTagPhone = ViewBindings.findChildViewById(rootView, id);
        if (ivTagPhone == null) {
            BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // The root itself has this id, so it is cast rather than searched for among the children,
        // and the cast throws ClassCastException if the root is not a LinearLayout.
        LinearLayout llMain = (LinearLayout) rootView;

        id = R.id.online_num;
        TextView onlineNum = ViewBindings.findChildViewById(rootView, id);
        if (onlineNum == null) {
            BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.room_src;
        SimpleDraweeView roomSrc = ViewBindings.findChildViewById(rootView, id);
        if (roomSrc == null) {
            BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.room_title;
        TextView roomTitle = ViewBindings.findChildViewById(rootView, id);
        if (roomTitle == null) {
            BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tv_live_des;
        TextView tvLiveDes = ViewBindings.findChildViewById(rootView, id);
        if (tvLiveDes == null) {
            BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // The argument order must match the constructor exactly. Swapping anchorName and
        // roomTitle, both TextViews, would still compile but would bind each field to the other
        // view.
        return new LayoutSearchRoomBinding(
                (LinearLayout) rootView,
                anchorAvatar,
                anchorName,
                iconLocalismFlag,
                ivLiveFlag,
                ivTagPhone,
                llMain,
                onlineNum,
                roomSrc,
                roomTitle,
                tvLiveDes
        );
    }

    @NonNull
    public static LayoutSearchRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root is built without layout params
        // generated from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSearchRoomBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The layout is inflated unattached and added by hand, so bind runs on the layout root and
        // not on the parent. If attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        View view = inflater.inflate(R.layout.layout_search_room, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the same LinearLayout object that llMain holds.
        return rootView;
    }
}
