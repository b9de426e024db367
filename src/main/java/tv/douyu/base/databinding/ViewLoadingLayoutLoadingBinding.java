/*
 * Binds view_loading_layout_loading, a LinearLayout root holding one LottieAnimationView. inflate
 * inflates the layout detached, adds it to parent only when attachToParent is true, and then
 * passes the root to bind. bind looks up iv_loading and constructs the binding only if it is
 * found.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import util.BindingErrors;

import tv.douyu.base.R;

public final class ViewLoadingLayoutLoadingBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LottieAnimationView ivLoading;

    public ViewLoadingLayoutLoadingBinding(@NonNull LinearLayout rootView,
                                           @NonNull LottieAnimationView ivLoading) {
        this.root = rootView;
        this.ivLoading = ivLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewLoadingLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLoadingLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the new root and not parent, which bind needs.
        // A null parent with attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.view_loading_layout_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLoadingLayoutLoadingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // There is only one required child, so iv_loading is the only id this method can ever
            // report as missing.
            LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, R.id.iv_loading);
            if (ivLoading == null) {
                id = R.id.iv_loading;
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout.
            return new ViewLoadingLayoutLoadingBinding((LinearLayout) rootView, ivLoading);
        }
        // Reached only when iv_loading was not found; the message gives the id's full resource
        // name, and null is returned if BindingErrors.fail returns.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
