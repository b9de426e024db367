/*
 * Binds the activity_competition_classify layout: a LinearLayout root with a title bar, a close
 * icon and a RecyclerView channel list. inflate creates the tree and passes its root to bind. bind
 * finds the three children by id and builds the holder only if all exist; otherwise it reports the
 * first missing id.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ActivityCompetitionClassifyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView channelClose;

    @NonNull
    public final RecyclerView channelList;

    @NonNull
    public final RelativeLayout titleLayout;

    private ActivityCompetitionClassifyBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView channelClose, @NonNull RecyclerView channelList,
            @NonNull RelativeLayout titleLayout) {
        this.rootView = rootView;
        this.channelClose = channelClose;
        this.channelList = channelList;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCompetitionClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and layout params are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCompetitionClassifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and then adds the view by hand. A true attachToParent therefore
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_competition_classify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCompetitionClassifyBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup. If channel_close is found but channel_list is not,
        // the break leaves id at R.id.channel_list, that name goes into the message, and
        // title_layout is never looked up.
        missingId: {
            id = R.id.channel_close;
            ImageView channelClose = ViewBindings.findChildViewById(rootView, id);
            if (channelClose == null) {
                break missingId;
            }

            id = R.id.channel_list;
            RecyclerView channelList = ViewBindings.findChildViewById(rootView, id);
            if (channelList == null) {
                break missingId;
            }

            id = R.id.title_layout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a LinearLayout.
            return new ActivityCompetitionClassifyBinding((LinearLayout) rootView, channelClose,
                    channelList, titleLayout);
        }
        // null is returned only if BindingErrors.fail returns.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
