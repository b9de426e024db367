/*
 * Binds view_no_data, a RelativeLayout root with one required LinearLayout child, ll_no_data.
 * inflate builds the view tree detached, attaches it on request, and passes the root to bind,
 * which checks for the child before constructing the binding.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import util.BindingErrors;

import tv.douyu.base.R;

public final class ViewNoDataBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final LinearLayout llNoData;

    public ViewNoDataBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llNoData) {
        this.root = rootView;
        this.llNoData = llNoData;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewNoDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNoDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate hands back the new root itself; attachToParent
        // true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.view_no_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNoDataBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Because the lookup is typed, a view with id ll_no_data that is not a LinearLayout
            // would throw ClassCastException on this assignment instead of reading as missing.
            LinearLayout llNoData = ViewBindings.findChildViewById(rootView, R.id.ll_no_data);
            if (llNoData == null) {
                id = R.id.ll_no_data;
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new ViewNoDataBinding((RelativeLayout) rootView, llNoData);
        }
        // Only ll_no_data can be missing here; its int id is resolved to a full name for the
        // message, and null follows if fail returns.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
