/*
 * Binds the error-state layout, view_loading_layout_error, whose root is a LinearLayout holding an
 * image, a text and three text views. Both inflate overloads lead to bind, which looks up each
 * child by id and builds the binding only when all five are found. The fields are final and set
 * once in the constructor, so callers read them directly once inflate or bind returns.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import util.BindingErrors;

import tv.douyu.base.R;

public final class ViewLoadingLayoutErrorBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView buttonFix;

    @NonNull
    public final TextView buttonMore;

    @NonNull
    public final ImageView errorImage;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView retryButton;

    /**
     * Stores the views exactly as given; bind is the path that checks each one was found before
     * calling this.
     */
    public ViewLoadingLayoutErrorBinding(@NonNull LinearLayout rootView,
            @NonNull TextView buttonFix, @NonNull TextView buttonMore, @NonNull ImageView errorImage,
            @NonNull TextView errorText, @NonNull TextView retryButton) {
        this.root = rootView;
        this.buttonFix = buttonFix;
        this.buttonMore = buttonMore;
        this.errorImage = errorImage;
        this.errorText = errorText;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewLoadingLayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLoadingLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the new root rather than parent,
        // so bind receives the right view while parent still supplies layout params. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.view_loading_layout_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLoadingLayoutErrorBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups run in a fixed order (buttonFix, buttonMore, error_image, error_text,
            // retry_button). If both buttonMore and error_text are absent, only buttonMore is
            // reported.
            TextView buttonFix = ViewBindings.findChildViewById(rootView, R.id.buttonFix);
            if (buttonFix == null) {
                id = R.id.buttonFix;
                break missingId;
            }

            TextView buttonMore = ViewBindings.findChildViewById(rootView, R.id.buttonMore);
            if (buttonMore == null) {
                id = R.id.buttonMore;
                break missingId;
            }

            ImageView errorImage = ViewBindings.findChildViewById(rootView, R.id.error_image);
            if (errorImage == null) {
                id = R.id.error_image;
                break missingId;
            }

            TextView errorText = ViewBindings.findChildViewById(rootView, R.id.error_text);
            if (errorText == null) {
                id = R.id.error_text;
                break missingId;
            }

            TextView retryButton = ViewBindings.findChildViewById(rootView, R.id.retry_button);
            if (retryButton == null) {
                id = R.id.retry_button;
                break missingId;
            }

            // The layout's root must be a LinearLayout, otherwise this cast throws
            // ClassCastException.
            return new ViewLoadingLayoutErrorBinding((LinearLayout) rootView, buttonFix,
                    buttonMore, errorImage, errorText, retryButton);
        }
        // getResourceName turns the int id into its full resource name, for example one ending in
        // id/error_text, so the message is readable. If BindingErrors.fail returns, the method
        // then returns null.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
