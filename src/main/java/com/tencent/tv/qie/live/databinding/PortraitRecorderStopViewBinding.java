/*
 * Binds the views of the portrait_recorder_stop_view resource, whose root is a RelativeLayout, to
 * typed final fields. inflate builds that tree and passes its root to bind. bind looks up nine
 * child ids in alphabetical field order and builds the binding only when each is found; otherwise
 * it reports the first missing id through BindingErrors.fail.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.live.R;

import errors.BindingErrors;

/**
 * The constructor is private, so bind is the only way to get an instance, and each field is set
 * once there.
 */
public final class PortraitRecorderStopViewBinding implements ViewBinding {

    /**
     * SimpleDraweeView is cast in bind, so the view under avatar_iv must be that class or a
     * subclass.
     */
    @NonNull
    public final SimpleDraweeView avatarIv;

    @NonNull
    public final ImageView ivAnchorLevel;

    /**
     * Typed as AppCompatImageView rather than ImageView, so a plain ImageView at iv_close fails
     * the cast in bind.
     */
    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final LinearLayout llName;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView peopleTv;

    @NonNull
    public final TextView roomTv;

    /**
     * Private; it is the view handed to bind, cast to RelativeLayout, and is exposed only through
     * getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvEgan;

    @NonNull
    public final AppCompatTextView tvRecorderTime;

    private PortraitRecorderStopViewBinding(@NonNull RelativeLayout rootView, @NonNull SimpleDraweeView avatarIv, @NonNull ImageView ivAnchorLevel, @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llName, @NonNull TextView nameTv, @NonNull TextView peopleTv, @NonNull TextView roomTv, @NonNull TextView tvEgan, @NonNull AppCompatTextView tvRecorderTime) {
        this.rootView = rootView;
        this.avatarIv = avatarIv;
        this.ivAnchorLevel = ivAnchorLevel;
        this.ivClose = ivClose;
        this.llName = llName;
        this.nameTv = nameTv;
        this.peopleTv = peopleTv;
        this.roomTv = roomTv;
        this.tvEgan = tvEgan;
        this.tvRecorderTime = tvRecorderTime;
    }

    /**
     * Each lookup casts before checking for null, so an absent id reaches the error path, while a
     * wrong view class throws ClassCastException.
     */
    @NonNull
    public static PortraitRecorderStopViewBinding bind(@NonNull View view) {
        int i = R.id.avatar_iv;
        SimpleDraweeView avatarIv = (SimpleDraweeView) ViewBindings.findChildViewById(view, i);
        if (avatarIv != null) {
            i = R.id.iv_anchor_level;
            ImageView ivAnchorLevel = (ImageView) ViewBindings.findChildViewById(view, i);
            if (ivAnchorLevel != null) {
                i = R.id.iv_close;
                AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (ivClose != null) {
                    i = R.id.ll_name;
                    LinearLayout llName = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (llName != null) {
                        i = R.id.name_tv;
                        TextView nameTv = (TextView) ViewBindings.findChildViewById(view, i);
                        if (nameTv != null) {
                            i = R.id.people_tv;
                            TextView peopleTv = (TextView) ViewBindings.findChildViewById(view, i);
                            if (peopleTv != null) {
                                i = R.id.room_tv;
                                TextView roomTv = (TextView) ViewBindings.findChildViewById(view, i);
                                if (roomTv != null) {
                                    i = R.id.tv_egan;
                                    TextView tvEgan = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (tvEgan != null) {
                                        i = R.id.tv_recorder_time;
                                        AppCompatTextView tvRecorderTime = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                        if (tvRecorderTime != null) {
                                            // The root cast requires the bound view itself to be a
                                            // RelativeLayout.
                                            return new PortraitRecorderStopViewBinding((RelativeLayout) view, avatarIv, ivAnchorLevel, ivClose, llName, nameTv, peopleTv, roomTv, tvEgan, tvRecorderTime);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked case: if only tv_egan is missing, i equals R.id.tv_egan here, and its resource
        // name ends up in the message.
        BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * With a null parent the root gets no LayoutParams, and it stays unattached.
     */
    @NonNull
    public static PortraitRecorderStopViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parent only supplies LayoutParams for the root. When attachToParent is true, the parent
     * must be non-null. The view is attached before bind runs.
     */
    @NonNull
    public static PortraitRecorderStopViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.portrait_recorder_stop_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
