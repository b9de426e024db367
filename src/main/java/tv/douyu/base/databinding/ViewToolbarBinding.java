/*
 * Binds view_toolbar, a FrameLayout root that wraps one androidx Toolbar with id tool_bar. inflate
 * creates the tree detached, adds it to parent only if asked, and calls bind. bind constructs the
 * binding once the Toolbar is found and reports the id otherwise.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import util.BindingErrors;

import tv.douyu.base.R;

public final class ViewToolbarBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final Toolbar toolBar;

    public ViewToolbarBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolBar) {
        this.root = rootView;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate's return value the new root rather than parent; a null
        // parent with attachToParent true fails in addView.
        View root = inflater.inflate(R.layout.view_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewToolbarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The id must name an androidx.appcompat Toolbar; a framework Toolbar or any other
            // view type with this id throws ClassCastException on assignment.
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, R.id.tool_bar);
            if (toolBar == null) {
                id = R.id.tool_bar;
                break missingId;
            }

            // The root must be a FrameLayout for this cast.
            return new ViewToolbarBinding((FrameLayout) rootView, toolBar);
        }
        // tool_bar is the only id that can reach here; null is returned if BindingErrors.fail
        // returns.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
