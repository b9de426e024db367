/*
 * Binds view_red_tip, a RelativeLayout root holding an ImageView, view_tip, and a TextView,
 * view_title. Both inflate overloads inflate the layout detached, optionally add it to parent, and
 * hand the root to bind. bind finds the two children by id and builds the binding only when both
 * exist, otherwise reporting the first one missing.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import util.BindingErrors;

import tv.douyu.base.R;

public final class ViewRedTipBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView viewTip;

    @NonNull
    public final TextView viewTitle;

    public ViewRedTipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView viewTip,
            @NonNull TextView viewTitle) {
        this.root = rootView;
        this.viewTip = viewTip;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewRedTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRedTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root for bind; with attachToParent
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.view_red_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRedTipBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // view_tip is checked before view_title, so if both are absent only view_tip is named
            // in the failure.
            ImageView viewTip = ViewBindings.findChildViewById(rootView, R.id.view_tip);
            if (viewTip == null) {
                id = R.id.view_tip;
                break missingId;
            }

            // The typed lookup means a view_title that exists but is not a TextView throws
            // ClassCastException here rather than being reported as missing.
            TextView viewTitle = ViewBindings.findChildViewById(rootView, R.id.view_title);
            if (viewTitle == null) {
                id = R.id.view_title;
                break missingId;
            }

            // The cast needs the layout's root to be a RelativeLayout.
            return new ViewRedTipBinding((RelativeLayout) rootView, viewTip, viewTitle);
        }
        // The missing id is turned into its full resource name for the message; if
        // BindingErrors.fail returns, null is returned.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
