/*
 * Binds view_uploding_progress, a FrameLayout root holding a close ImageView, a CircleProgressView
 * and a description TextView. inflate inflates the layout detached, attaches it to parent when
 * attachToParent is true, and passes the root to bind. bind looks up the three children in a fixed
 * order and builds the binding only when all are present. The fields are final and public, so
 * callers update the progress view and text through them directly.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.ui.CircleProgressView;

import util.BindingErrors;

import tv.douyu.base.R;

public final class ViewUplodingProgressBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final CircleProgressView progress;

    @NonNull
    public final TextView tvDes;

    public ViewUplodingProgressBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
            @NonNull CircleProgressView progress, @NonNull TextView tvDes) {
        this.root = rootView;
        this.ivClose = ivClose;
        this.progress = progress;
        this.tvDes = tvDes;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewUplodingProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUplodingProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the new root, which bind needs, while parent
        // still shapes the layout params; attachToParent true with a null parent throws in
        // addView.
        View root = inflater.inflate(R.layout.view_uploding_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUplodingProgressBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Order is iv_close, progress, tv_des. If iv_close is present and both others are
            // absent, the reported id is progress.
            ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
            if (ivClose == null) {
                id = R.id.iv_close;
                break missingId;
            }

            // The view with id progress must be a CircleProgressView; another type with this id
            // throws ClassCastException instead of being reported as missing.
            CircleProgressView progress = ViewBindings.findChildViewById(rootView, R.id.progress);
            if (progress == null) {
                id = R.id.progress;
                break missingId;
            }

            TextView tvDes = ViewBindings.findChildViewById(rootView, R.id.tv_des);
            if (tvDes == null) {
                id = R.id.tv_des;
                break missingId;
            }

            // This cast requires the layout's root to be a FrameLayout.
            return new ViewUplodingProgressBinding((FrameLayout) rootView, ivClose, progress,
                    tvDes);
        }
        // The int id is resolved to its full resource name, such as one ending in id/tv_des, for
        // the message. Null is returned if BindingErrors.fail returns.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
