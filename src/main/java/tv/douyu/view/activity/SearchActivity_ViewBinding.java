/*
 * Binds SearchActivity's view fields to views in its layout and clears them again on unbind. The
 * one-argument constructor searches from the window's decor view. Each lookup requires the view to
 * exist, and the typed lookups also require the expected class. Once unbind has run, a second call
 * throws.
 */
package tv.douyu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.search.SearchResultView;
import tv.douyu.view.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the search root, so every id below must be present somewhere
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has a different type.
    target.txt_search = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txt_search'",
        EditText.class);
    target.btn_clear_txt = Utils.findRequiredViewAsType(source, R.id.btn_clear_txt, "field 'btn_clear_txt'",
        AppCompatImageView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, com.torvevia.task.R.id.tv_cancel, "field 'tv_cancel'",
        TextView.class);
    target.iconSearch = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'iconSearch'",
        ImageView.class);
    target.mSearchBack = Utils.findRequiredViewAsType(source, R.id.iv_search_back, "field 'mSearchBack'",
        ImageView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.nbpk.R.id.empty_view, "field 'emptyView'",
        LinearLayout.class);
    target.mHistoryFlowLayout = Utils.findRequiredViewAsType(source, R.id.history_flow_layout, "field 'mHistoryFlowLayout'",
        TagFlowLayout.class);
    target.search_result_view = Utils.findRequiredViewAsType(source, R.id.search_result_view, "field 'search_result_view'",
        SearchResultView.class);
    target.layout_search = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layout_search'",
        LinearLayout.class);
    target.llSearchContentHeader = Utils.findRequiredViewAsType(source, R.id.ll_search_content_header, "field 'llSearchContentHeader'",
        LinearLayout.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'",
        LinearLayout.class);
    target.mSearchHistoryHeader = Utils.findRequiredViewAsType(source, R.id.search_history_header, "field 'mSearchHistoryHeader'",
        LinearLayout.class);
    target.searchBarLayout = Utils.findRequiredViewAsType(source, R.id.search_bar_layout, "field 'searchBarLayout'",
        LinearLayout.class);
    target.mClearHistory = Utils.findRequiredViewAsType(source, R.id.ll_clear_history, "field 'mClearHistory'",
        LinearLayout.class);
    // These two fields are typed as plain View, so only the lookup is needed and no type check is
    // made.
    target.mSearchLayout = Utils.findRequiredView(source, R.id.mSearchContent, "field 'mSearchLayout'");
    target.mHideSoft = Utils.findRequiredView(source, R.id.hide_soft, "field 'mHideSoft'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // target is the marker of a live binding; clearing it first makes a repeated unbind fail
    // instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding references to the released views.
    target.txt_search = null;
    target.btn_clear_txt = null;
    target.tv_cancel = null;
    target.iconSearch = null;
    target.mSearchBack = null;
    target.emptyView = null;
    target.mHistoryFlowLayout = null;
    target.search_result_view = null;
    target.layout_search = null;
    target.llSearchContentHeader = null;
    target.mLlContainer = null;
    target.mSearchHistoryHeader = null;
    target.searchBarLayout = null;
    target.mClearHistory = null;
    target.mSearchLayout = null;
    target.mHideSoft = null;
  }
}
