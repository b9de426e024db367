/*
 * Binds the fragment's view fields and click handling to views inside a source view. The
 * constructor looks up each view by id, casts it where the fragment field needs a specific type,
 * and stores it on the target fragment. It sends clicks on five views to the fragment's single
 * onClick through debouncing listeners, and keeps those views in its own fields. unbind must run
 * after the constructor: it clears the fragment fields and removes the listeners, and calling it a
 * second time throws IllegalStateException.
 */
package tv.douyu.competition.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.EmptyRecyclerView;
import com.tencent.tv.qie.R;

public class SubScribeCompetitionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SubScribeCompetitionFragment target;

  /**
   * This and the next four fields hold only the views that got click listeners, so unbind can
   * remove them; messageErrorView and buttonMoreView have no matching fragment field.
   */
  private View gotoSubscribeView;

  private View gotoLoginView;

  private View buttonErrorView;

  private View messageErrorView;

  private View buttonMoreView;

  @UiThread
  public SubScribeCompetitionFragment_ViewBinding(final SubScribeCompetitionFragment target, View source) {
    this.target = target;
    target.subscribeList = Utils.findRequiredViewAsType(source, R.id.subscribe_list, "field 'subscribeList'", EmptyRecyclerView.class);
    target.subscribeEmpty = Utils.findRequiredViewAsType(source, R.id.subscribe_empty, "field 'subscribeEmpty'", LinearLayout.class);
    target.notLogin = Utils.findRequiredViewAsType(source, R.id.not_login_layout, "field 'notLogin'", LinearLayout.class);
    // findRequiredView and castView are called separately because the same untyped view is also
    // needed for the listener; the string names the field in the error raised when the id is
    // missing.
    View view = Utils.findRequiredView(source, R.id.goto_subscribe, "field 'gotoSubscribe' and method 'onClick'");
    target.gotoSubscribe = Utils.castView(view, R.id.goto_subscribe, "field 'gotoSubscribe'", Button.class);
    this.gotoSubscribeView = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before it re-enables
    // on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            // Every listener calls the same target.onClick with the clicked view, so the fragment
            // must branch on that view's id.
            target.onClick(clicked);
          }
        });
    view = Utils.findRequiredView(source, 2131757386, "field 'gotoLogin' and method 'onClick'");
    target.gotoLogin = Utils.castView(view, 2131757386, "field 'gotoLogin'", Button.class);
    this.gotoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.buttonError, "field 'buttonError' and method 'onClick'");
    target.buttonError = Utils.castView(view, R.id.buttonError, "field 'buttonError'", TextView.class);
    this.buttonErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    // errorLayout is only looked up and gets no click handler.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    // This view gets a listener but is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.textViewMessage_error, "method 'onClick'");
    this.messageErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    view = Utils.findRequiredView(source, com.torvevia.tv.leguess.R.id.buttonMore, "method 'onClick'");
    this.buttonMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubScribeCompetitionFragment subScribeCompetitionFragment = this.target;
    if (subScribeCompetitionFragment == null)
      throw new IllegalStateException("Bindings already cleared."); 
    // target is cleared before the fields are nulled, so a second call fails the check above.
    this.target = null;
    subScribeCompetitionFragment.subscribeList = null;
    subScribeCompetitionFragment.subscribeEmpty = null;
    subScribeCompetitionFragment.notLogin = null;
    subScribeCompetitionFragment.gotoSubscribe = null;
    subScribeCompetitionFragment.gotoLogin = null;
    subScribeCompetitionFragment.buttonError = null;
    subScribeCompetitionFragment.errorLayout = null;
    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // target fragment.
    this.gotoSubscribeView.setOnClickListener(null);
    this.gotoSubscribeView = null;
    this.gotoLoginView.setOnClickListener(null);
    this.gotoLoginView = null;
    this.buttonErrorView.setOnClickListener(null);
    this.buttonErrorView = null;
    this.messageErrorView.setOnClickListener(null);
    this.messageErrorView = null;
    this.buttonMoreView.setOnClickListener(null);
    this.buttonMoreView = null;
  }
}
