/*
 * Binds view_rank_empty, whose RelativeLayout root has no children with ids, so the binding holds
 * only the root. inflate inflates detached, attaches on request, and then passes the root to bind.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import util.BindingErrors;

import tv.douyu.base.R;

public final class ViewRankEmptyBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    public ViewRankEmptyBinding(@NonNull RelativeLayout rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewRankEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRankEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the new root, not parent; attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.view_rank_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRankEmptyBinding bind(@NonNull View rootView) {
        // With no child lookups, the only check is the root itself. A null rootView goes to
        // BindingErrors.fail with the text "rootView", and null is returned if that call returns.
        if (rootView == null) {
            BindingErrors.fail("rootView");
            return null;
        }

        // Any non-null root that is not a RelativeLayout makes this cast throw.
        return new ViewRankEmptyBinding((RelativeLayout) rootView);
    }
}
