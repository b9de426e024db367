/*
 * Holds typed references to the views of the portrait record top widget layout: three buttons, an
 * inner info container, exit, mic and more images, and nick name, room hot and room ID texts.
 * Callers get an instance from an inflate overload, which inflates the layout and passes the root
 * to bind, or by calling bind on an existing root. bind looks up the ten IDs in a fixed order and
 * builds the binding only if every one resolves; otherwise it reports the first ID that failed.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import binding.BindingErrors;

public final class LayoutPortraitRecordTopWidgetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnFollow;

    @NonNull
    public final AppCompatButton btnGuizu;

    @NonNull
    public final AppCompatButton btnRank;

    /**
     * clInfo is a ConstraintLayout nested under the root, so it is a separate view from rootView
     * even though both have the same type.
     */
    @NonNull
    public final ConstraintLayout clInfo;

    @NonNull
    public final AppCompatImageView ivExit;

    @NonNull
    public final AppCompatImageView ivMic;

    @NonNull
    public final AppCompatImageView ivMore;

    @NonNull
    public final AppCompatTextView tvNickName;

    @NonNull
    public final AppCompatTextView tvRoomHot;

    @NonNull
    public final AppCompatTextView tvRoomId;

    private LayoutPortraitRecordTopWidgetBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnFollow, @NonNull AppCompatButton btnGuizu,
            @NonNull AppCompatButton btnRank, @NonNull ConstraintLayout clInfo,
            @NonNull AppCompatImageView ivExit, @NonNull AppCompatImageView ivMic,
            @NonNull AppCompatImageView ivMore, @NonNull AppCompatTextView tvNickName,
            @NonNull AppCompatTextView tvRoomHot, @NonNull AppCompatTextView tvRoomId) {
        this.rootView = rootView;
        this.btnFollow = btnFollow;
        this.btnGuizu = btnGuizu;
        this.btnRank = btnRank;
        this.clInfo = clInfo;
        this.ivExit = ivExit;
        this.ivMic = ivMic;
        this.ivMore = ivMore;
        this.tvNickName = tvNickName;
        this.tvRoomHot = tvRoomHot;
        this.tvRoomId = tvRoomId;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPortraitRecordTopWidgetBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the caller must add the returned root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPortraitRecordTopWidgetBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false, so the inflater never attaches, but the parent still
        // determines the root's layout params. attachToParent true requires a non-null parent, or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_portrait_record_top_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPortraitRecordTopWidgetBinding bind(@NonNull View rootView) {
        // Because id is overwritten just before each lookup, a break leaves it equal to the first
        // ID, in this order, whose view was not found.
        int id;
        missingId: {
            // findChildViewById returns null when rootView is not a ViewGroup or when no
            // descendant has the ID, and either case leads to the error path.
            id = R.id.btn_follow;
            AppCompatButton btnFollow = ViewBindings.findChildViewById(rootView, id);
            if (btnFollow == null) {
                break missingId;
            }

            id = R.id.btn_guizu;
            AppCompatButton btnGuizu = ViewBindings.findChildViewById(rootView, id);
            if (btnGuizu == null) {
                break missingId;
            }

            id = R.id.btn_rank;
            AppCompatButton btnRank = ViewBindings.findChildViewById(rootView, id);
            if (btnRank == null) {
                break missingId;
            }

            // The search covers descendants of the root only, so cl_info must be an inner view,
            // and the root's own ID would not match.
            id = R.id.cl_info;
            ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
            if (clInfo == null) {
                break missingId;
            }

            id = R.id.iv_exit;
            AppCompatImageView ivExit = ViewBindings.findChildViewById(rootView, id);
            if (ivExit == null) {
                break missingId;
            }

            id = R.id.iv_mic;
            AppCompatImageView ivMic = ViewBindings.findChildViewById(rootView, id);
            if (ivMic == null) {
                break missingId;
            }

            id = R.id.iv_more;
            AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.tv_nick_name;
            AppCompatTextView tvNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvNickName == null) {
                break missingId;
            }

            id = R.id.tv_room_hot;
            AppCompatTextView tvRoomHot = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomHot == null) {
                break missingId;
            }

            id = R.id.tv_room_id;
            AppCompatTextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomId == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed. The ConstraintLayout cast throws
            // ClassCastException if the layout root is of another type.
            return new LayoutPortraitRecordTopWidgetBinding((ConstraintLayout) rootView, btnFollow,
                    btnGuizu, btnRank, clInfo, ivExit, ivMic, ivMore, tvNickName, tvRoomHot,
                    tvRoomId);
        }
        // Example: if btn_follow through iv_more resolve but tv_nick_name does not, the message
        // ends in id/tv_nick_name. The method returns null if onMissingView does not throw.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.onMissingView("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
