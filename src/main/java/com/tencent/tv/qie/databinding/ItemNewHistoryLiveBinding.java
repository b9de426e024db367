/*
 * Holds typed references to the views of the item_new_history_live layout: a LinearLayout root
 * with a MaterialCheckBox, an image view, a SimpleDraweeView and five text views. Callers either
 * inflate the layout through one of the two inflate methods or pass an already inflated view to
 * bind. Both paths end in bind, which looks up each child by id and only then calls the private
 * constructor. All fields are final, so the references set by bind never change afterward.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemNewHistoryLiveBinding implements ViewBinding {
    /**
     * The layout's top view, kept private and reached only through getRoot; the child views are
     * public final fields instead.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCheckBox checkBoxFollow;

    @NonNull
    public final AppCompatImageView ivUpGroup;

    @NonNull
    public final AppCompatTextView nickname;

    @NonNull
    public final SimpleDraweeView previewIv;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView tvTag;

    @NonNull
    public final AppCompatTextView tvVideoDuration;

    @NonNull
    public final AppCompatTextView videoTime;

    private ItemNewHistoryLiveBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialCheckBox checkBoxFollow, @NonNull AppCompatImageView ivUpGroup,
            @NonNull AppCompatTextView nickname, @NonNull SimpleDraweeView previewIv,
            @NonNull AppCompatTextView title, @NonNull AppCompatTextView tvTag,
            @NonNull AppCompatTextView tvVideoDuration, @NonNull AppCompatTextView videoTime) {
        this.rootView = rootView;
        this.checkBoxFollow = checkBoxFollow;
        this.ivUpGroup = ivUpGroup;
        this.nickname = nickname;
        this.previewIv = previewIv;
        this.title = title;
        this.tvTag = tvTag;
        this.tvVideoDuration = tvVideoDuration;
        this.videoTime = videoTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ItemNewHistoryLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewHistoryLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build layout params
        // from it without adding the view, and the returned view is the layout's own top view; the
        // attaching, if any, happens just below.
        View root = inflater.inflate(R.layout.item_new_history_live, parent, false);
        // When attachToParent is true, parent must be a non-null ViewGroup, because it is
        // dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewHistoryLiveBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookups run in a fixed order and stop at the first failure, and id is set before each
        // search. For example, if preview_iv is absent but the three views before it exist, id
        // leaves the block as R.id.preview_iv and the last four ids are never searched.
        missingId: {
            id = R.id.checkBox_follow;
            MaterialCheckBox checkBoxFollow = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxFollow == null) {
                break missingId;
            }

            id = R.id.iv_up_group;
            AppCompatImageView ivUpGroup = ViewBindings.findChildViewById(rootView, id);
            if (ivUpGroup == null) {
                break missingId;
            }

            id = R.id.nickname;
            AppCompatTextView nickname = ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) {
                break missingId;
            }

            id = R.id.preview_iv;
            SimpleDraweeView previewIv = ViewBindings.findChildViewById(rootView, id);
            if (previewIv == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tv_video_duration;
            AppCompatTextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoDuration == null) {
                break missingId;
            }

            id = R.id.video_time;
            AppCompatTextView videoTime = ViewBindings.findChildViewById(rootView, id);
            if (videoTime == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the cast assumes the layout's top
            // view is a LinearLayout and throws ClassCastException otherwise.
            return new ItemNewHistoryLiveBinding((LinearLayout) rootView, checkBoxFollow,
                    ivUpGroup, nickname, previewIv, title, tvTag, tvVideoDuration, videoTime);
        }
        // Converts the numeric id into its resource name so the message is readable, then passes
        // it to BindingErrors.reportMissing; if that call returns, the caller receives null.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
