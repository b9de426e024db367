/*
 * Binds the activity_search layout, a LinearLayout root holding two included sub-layouts, a
 * container and a SearchResultView. The included layouts are not stored as plain views: each is
 * found by ID and passed to its own binding's bind, and the resulting binding becomes a field.
 * inflate builds the tree and passes it to bind, which either returns the full binding or reports
 * the first missing ID.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.search.view.SearchResultView;

import util.BindingErrors;

public final class ActivitySearchBinding implements ViewBinding {
    /**
     * Holds the same object as layoutSearch, because bind casts the one root into both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutSearch;

    /**
     * A nested binding for the included search bar, built by SearchActionBarBinding.bind from the
     * view found under layout_search_bar.
     */
    @NonNull
    public final SearchActionBarBinding layoutSearchBar;

    /**
     * A nested binding for the included history header, built from the view found under
     * layout_search_history_header.
     */
    @NonNull
    public final ItemSearchHistoryHeaderBinding layoutSearchHistoryHeader;

    @NonNull
    public final LinearLayout llSearchContainer;

    @NonNull
    public final SearchResultView searchResultView;

    private ActivitySearchBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutSearch, @NonNull SearchActionBarBinding layoutSearchBar,
            @NonNull ItemSearchHistoryHeaderBinding layoutSearchHistoryHeader,
            @NonNull LinearLayout llSearchContainer, @NonNull SearchResultView searchResultView) {
        this.rootView = rootView;
        this.layoutSearch = layoutSearch;
        this.layoutSearchBar = layoutSearchBar;
        this.layoutSearchHistoryHeader = layoutSearchHistoryHeader;
        this.llSearchContainer = llSearchContainer;
        this.searchResultView = searchResultView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the value returned is the root LinearLayout. The parent
        // is only used for its layout params.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        // Passing true without a parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Not looked up, because it is the root itself. This cast throws ClassCastException if
            // the root is not a LinearLayout.
            LinearLayout layoutSearch = (LinearLayout) rootView;

            id = R.id.layout_search_bar;
            // Typed as a plain View because only its ID is checked here. Its own contents are
            // checked by the nested bind call that follows.
            View layoutSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearchBar == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind always gets a found view. It runs
            // before the later lookups, so any failure in it comes before those views are checked.
            SearchActionBarBinding binding_layoutSearchBar = SearchActionBarBinding.bind(layoutSearchBar);

            id = R.id.layout_search_history_header;
            View layoutSearchHistoryHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearchHistoryHeader == null) {
                break missingId;
            }
            // The same pattern as the search bar: find the included root, then bind it to a typed
            // binding.
            ItemSearchHistoryHeaderBinding binding_layoutSearchHistoryHeader = ItemSearchHistoryHeaderBinding.bind(layoutSearchHistoryHeader);

            id = R.id.ll_search_container;
            LinearLayout llSearchContainer = ViewBindings.findChildViewById(rootView, id);
            if (llSearchContainer == null) {
                break missingId;
            }

            id = R.id.search_result_view;
            SearchResultView searchResultView = ViewBindings.findChildViewById(rootView, id);
            if (searchResultView == null) {
                break missingId;
            }

            return new ActivitySearchBinding((LinearLayout) rootView, layoutSearch,
                    binding_layoutSearchBar, binding_layoutSearchHistoryHeader, llSearchContainer,
                    searchResultView);
        }
        // id still holds the ID of the failed lookup. For example, if search_result_view is
        // missing, the message ends with package:id/search_result_view.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
