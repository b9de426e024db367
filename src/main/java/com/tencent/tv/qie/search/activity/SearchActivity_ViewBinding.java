/*
 * Binds the search screen's views into package-visible fields of a SearchActivity and later clears
 * them. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one accepts any root view. Each lookup goes through ButterKnife's required-view
 * helpers, which throw if the id is absent (the typed ones also throw if the view has another
 * class), naming the field in the message. unbind may run only once and leaves every bound field
 * null.
 */
package com.tencent.tv.qie.search.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.player.ui.FlowLayout.TagFlowLayout;
import com.tencent.tv.qie.search.view.SearchResultView;

public class SearchActivity_ViewBinding implements Unbinder {

    private SearchActivity target;


    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // The decor view must already hold the inflated search layout, so this constructor is only
        // usable after the content view is set; otherwise the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'etSearch'", EditText.class);
        target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear_txt, "field 'btnClear'", AppCompatImageView.class);
        // This id comes from a different package's generated R class than the others, so that
        // resource must be merged into the same layout hierarchy.
        target.tvCancel = Utils.findRequiredViewAsType(source, com.torvevia.task.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.iconSearch = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'iconSearch'", ImageView.class);
        target.mSearchBack = Utils.findRequiredViewAsType(source, R.id.iv_search_back, "field 'mSearchBack'", ImageView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
        target.mHistoryFlowLayout = Utils.findRequiredViewAsType(source, R.id.history_flow_layout, "field 'mHistoryFlowLayout'", TagFlowLayout.class);
        target.searchResultView = Utils.findRequiredViewAsType(source, R.id.search_result_view, "field 'searchResultView'", SearchResultView.class);
        target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
        target.llSearchContentHeader = Utils.findRequiredViewAsType(source, R.id.ll_search_content_header, "field 'llSearchContentHeader'", LinearLayout.class);
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
        target.mSearchHistoryHeader = Utils.findRequiredViewAsType(source, R.id.search_history_header, "field 'mSearchHistoryHeader'", LinearLayout.class);
        target.searchBarLayout = Utils.findRequiredViewAsType(source, R.id.search_bar_layout, "field 'searchBarLayout'", LinearLayout.class);
        target.mClearHistory = Utils.findRequiredViewAsType(source, R.id.ll_clear_history, "field 'mClearHistory'", LinearLayout.class);
        // These two are bound as plain View with no cast, so any view type under these ids is
        // accepted.
        target.mSearchLayout = Utils.findRequiredView(source, R.id.mSearchContent, "field 'mSearchLayout'");
        target.mHideSoft = Utils.findRequiredView(source, R.id.hide_soft, "field 'mHideSoft'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind call lands here because the target reference is cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before nulling the fields makes the check above reject any repeat
        // call.
        this.target = null;

        target.etSearch = null;
        target.btnClear = null;
        target.tvCancel = null;
        target.iconSearch = null;
        target.mSearchBack = null;
        target.emptyView = null;
        target.mHistoryFlowLayout = null;
        target.searchResultView = null;
        target.layoutSearch = null;
        target.llSearchContentHeader = null;
        target.mLlContainer = null;
        target.mSearchHistoryHeader = null;
        target.searchBarLayout = null;
        target.mClearHistory = null;
        target.mSearchLayout = null;
        target.mHideSoft = null;
    }
}
