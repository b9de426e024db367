/*
 * Binds the views of the activity_reco_tab layout, which has a ScrollView root holding a title row
 * with a close icon and two RecyclerViews named custom and uncustom. The inflate overloads build
 * the tree and pass it to bind. bind finds all five children by ID and wraps them in a binding, or
 * reports the first one that is missing.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ActivityRecoTabBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot. Unlike the child fields it is not looked up by ID.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView channelClose;

    @NonNull
    public final RecyclerView customList;

    @NonNull
    public final TextView customTitle;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final RecyclerView uncustomList;

    private ActivityRecoTabBinding(@NonNull ScrollView rootView, @NonNull ImageView channelClose,
            @NonNull RecyclerView customList, @NonNull TextView customTitle,
            @NonNull RelativeLayout titleLayout, @NonNull RecyclerView uncustomList) {
        this.rootView = rootView;
        this.channelClose = channelClose;
        this.customList = customList;
        this.customTitle = customTitle;
        this.titleLayout = titleLayout;
        this.uncustomList = uncustomList;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecoTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root's layout_ attributes are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecoTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that the return value is the ScrollView root. With attachToRoot
        // true, LayoutInflater would return parent instead.
        View root = inflater.inflate(R.layout.activity_reco_tab, parent, false);
        // attachToParent true with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecoTabBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out here with id naming the missing view. Reaching the return
        // inside means all five were found.
        missingId: {
            id = R.id.channel_close;
            ImageView channelClose = ViewBindings.findChildViewById(rootView, id);
            if (channelClose == null) {
                break missingId;
            }

            id = R.id.custom_list;
            RecyclerView customList = ViewBindings.findChildViewById(rootView, id);
            if (customList == null) {
                break missingId;
            }

            id = R.id.custom_title;
            TextView customTitle = ViewBindings.findChildViewById(rootView, id);
            if (customTitle == null) {
                break missingId;
            }

            id = R.id.title_layout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.uncustom_list;
            RecyclerView uncustomList = ViewBindings.findChildViewById(rootView, id);
            if (uncustomList == null) {
                break missingId;
            }

            // rootView must really be a ScrollView, otherwise this cast throws ClassCastException.
            return new ActivityRecoTabBinding((ScrollView) rootView, channelClose, customList,
                    customTitle, titleLayout, uncustomList);
        }
        // If custom_list is missing, id equals R.id.custom_list and the message ends with its full
        // name, package:id/custom_list.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
