/*
 * Binds ExtractCashActivity's view fields and click handlers to views found under a root view, and
 * undoes that binding in unbind. The constructor looks up each required view by id and casts it to
 * its declared type. It stores the view into the matching field of the target. For the five
 * clickable views, it also keeps a local reference and installs a debouncing listener that calls
 * the matching target method. unbind clears the target's fields, then detaches those listeners; it
 * works once, because it nulls target and a second call throws.
 */
package tv.douyu.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.nbpk.R;

public class ExtractCashActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which is how a repeated unbind is detected.
   */
  private ExtractCashActivity target;

  /**
   * Each of these five references exists only so unbind can detach the click listener after the
   * target's fields are already cleared.
   */
  private View ivBackView;
  private View tvCapitalDetailView;
  private View tvExtractView;
  private View tvBindPhoneView;
  private View tvBindWxView;

  @UiThread
  public ExtractCashActivity_ViewBinding(ExtractCashActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtractCashActivity_ViewBinding(final ExtractCashActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source; the description string names the field
    // and method for that error message. This id comes from the nbpk R class, while the others
    // come from com.tencent.tv.qie.R.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'goback'");
    // Fails with an exception if the found view is not an ImageView, rather than assigning a
    // wrongly typed view.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // goback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goback();
      }
    });
    view = Utils.findRequiredView(source, com.tencent.tv.qie.R.id.tv_capital_detail, "field 'tvCapitalDetail' and method 'gotoDetail'");
    target.tvCapitalDetail = Utils.castView(view, com.tencent.tv.qie.R.id.tv_capital_detail, "field 'tvCapitalDetail'", TextView.class);
    tvCapitalDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDetail();
      }
    });
    // Views with no click handler are found and cast in one step and are not kept locally, since
    // unbind has no listener to remove from them.
    target.rlTop = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvCanExtract = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_can_extract, "field 'tvCanExtract'", TextView.class);
    view = Utils.findRequiredView(source, com.tencent.tv.qie.R.id.tv_extract, "field 'tvExtract' and method 'extractCash'");
    target.tvExtract = Utils.castView(view, com.tencent.tv.qie.R.id.tv_extract, "field 'tvExtract'", TextView.class);
    tvExtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.extractCash();
      }
    });
    view = Utils.findRequiredView(source, com.tencent.tv.qie.R.id.tv_bind_phone, "field 'tvBindPhone' and method 'bindPhone'");
    target.tvBindPhone = Utils.castView(view, com.tencent.tv.qie.R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
    tvBindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPhone();
      }
    });
    view = Utils.findRequiredView(source, com.tencent.tv.qie.R.id.tv_bind_wx, "field 'tvBindWx' and method 'bindWeChat'");
    target.tvBindWx = Utils.castView(view, com.tencent.tv.qie.R.id.tv_bind_wx, "field 'tvBindWx'", TextView.class);
    tvBindWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindWeChat();
      }
    });
    target.tvExtractHint = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_extract_hint, "field 'tvExtractHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtractCashActivity target = this.target;
    // Calling unbind twice fails here instead of touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.ivBack = null;
    target.tvCapitalDetail = null;
    target.rlTop = null;
    target.tvCanExtract = null;
    target.tvExtract = null;
    target.tvBindPhone = null;
    target.tvBindWx = null;
    target.tvExtractHint = null;

    // Removing the listeners matters because each anonymous listener captures the target activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCapitalDetailView.setOnClickListener(null);
    tvCapitalDetailView = null;
    tvExtractView.setOnClickListener(null);
    tvExtractView = null;
    tvBindPhoneView.setOnClickListener(null);
    tvBindPhoneView = null;
    tvBindWxView.setOnClickListener(null);
    tvBindWxView = null;
  }
}
