/*
 * Binds a UIPlayerBottomWidget's views. The constructor looks up each required view by id inside a
 * source view and, where the widget has a field for it, casts the view and stores it there. It
 * routes clicks from eighteen views to the widget's single onClick method through debouncing
 * listeners, and keeps its own reference to each of those views. unbind later uses these
 * references to detach every listener and null every field. The constructor must run on the UI
 * thread once the widget's children exist, and unbind may be called only once.
 */
package tv.douyu.view.mediaplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.view.view.CleanEditText;

public class UIPlayerBottomWidget_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here as the marker that the bindings
   * are already cleared.
   */
  private UIPlayerBottomWidget target;

  /**
   * Each of these eighteen fields holds a view that got a click listener, kept only so unbind can
   * remove that listener. Three of them (colorDanmuQuestionView, giftTvView, editContainerView)
   * have no matching field on the target.
   */
  private View playPauseView;
  private View playRefreshView;
  private View hotTvView;
  private View damaSendView;
  private View danmuSwitchIvView;
  private View ivGuessManagerView;
  private View mImageViewRecoView;
  private View danmuDefaultView;
  private View danmuRedView;
  private View danmuBlueView;
  private View danmuGreenView;
  private View danmuYellowView;
  private View danmuPurpleView;
  private View danmuPinkView;
  private View colorDanmuContainerView;
  private View colorDanmuQuestionView;
  private View giftTvView;
  private View editContainerView;

  /**
   * Searches the widget's own hierarchy, so the widget must already contain its inflated children
   * with these ids.
   */
  @UiThread
  public UIPlayerBottomWidget_ViewBinding(UIPlayerBottomWidget target) {
    this(target, target);
  }

  /**
   * source is the root searched for the ids and may be a different view than target, which only
   * receives fields and clicks.
   */
  @UiThread
  public UIPlayerBottomWidget_ViewBinding(final UIPlayerBottomWidget target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent under source. The description
    // string is used in that error message.
    view = Utils.findRequiredView(source, R.id.play_pause, "field 'playPause' and method 'onClick'");
    // castView checks the found view's type, so a layout that puts a non-ImageView under
    // play_pause fails here rather than later in the widget.
    target.playPause = Utils.castView(view, R.id.play_pause, "field 'playPause'", ImageView.class);
    playPauseView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same target.onClick, so the widget has to
        // tell the views apart from v, for example by its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_refresh, "field 'playRefresh' and method 'onClick'");
    target.playRefresh = Utils.castView(view, R.id.play_refresh, "field 'playRefresh'", ImageView.class);
    playRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_tv, "field 'hotTv' and method 'onClick'");
    target.hotTv = Utils.castView(view, R.id.hot_tv, "field 'hotTv'", TextView.class);
    hotTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // danmuEt is bound as a field only. It gets no click listener, so the binding keeps no
    // reference of its own to it.
    target.danmuEt = Utils.findRequiredViewAsType(source, R.id.danmu_et, "field 'danmuEt'", CleanEditText.class);
    view = Utils.findRequiredView(source, R.id.dama_send, "field 'damaSend' and method 'onClick'");
    target.damaSend = Utils.castView(view, R.id.dama_send, "field 'damaSend'", ImageView.class);
    damaSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.danmu_switch_iv, "field 'danmuSwitchIv' and method 'onClick'");
    target.danmuSwitchIv = Utils.castView(view, R.id.danmu_switch_iv, "field 'danmuSwitchIv'", ImageView.class);
    danmuSwitchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guess_manager, "field 'ivGuessManager' and method 'onClick'");
    target.ivGuessManager = Utils.castView(view, R.id.iv_guess_manager, "field 'ivGuessManager'", ImageView.class);
    ivGuessManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reco, "field 'mImageViewReco' and method 'onClick'");
    target.mImageViewReco = Utils.castView(view, R.id.iv_reco, "field 'mImageViewReco'", ImageView.class);
    mImageViewRecoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Field-only binding like danmuEt: blackmaskTv is not clickable through this binding.
    target.blackmaskTv = Utils.findRequiredViewAsType(source, R.id.blackmask_tv, "field 'blackmaskTv'", TextView.class);
    // The six colour buttons from danmu_default to danmu_pink all use the same pattern: required
    // ImageView, stored field, shared onClick.
    view = Utils.findRequiredView(source, R.id.danmu_default, "field 'danmuDefault' and method 'onClick'");
    target.danmuDefault = Utils.castView(view, R.id.danmu_default, "field 'danmuDefault'", ImageView.class);
    danmuDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.danmu_red, "field 'danmuRed' and method 'onClick'");
    target.danmuRed = Utils.castView(view, R.id.danmu_red, "field 'danmuRed'", ImageView.class);
    danmuRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.danmu_blue, "field 'danmuBlue' and method 'onClick'");
    target.danmuBlue = Utils.castView(view, R.id.danmu_blue, "field 'danmuBlue'", ImageView.class);
    danmuBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.danmu_green, "field 'danmuGreen' and method 'onClick'");
    target.danmuGreen = Utils.castView(view, R.id.danmu_green, "field 'danmuGreen'", ImageView.class);
    danmuGreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.danmu_yellow, "field 'danmuYellow' and method 'onClick'");
    target.danmuYellow = Utils.castView(view, R.id.danmu_yellow, "field 'danmuYellow'", ImageView.class);
    danmuYellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.danmu_purple, "field 'danmuPurple' and method 'onClick'");
    target.danmuPurple = Utils.castView(view, R.id.danmu_purple, "field 'danmuPurple'", ImageView.class);
    danmuPurpleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.danmu_pink, "field 'danmuPink' and method 'onClick'");
    target.danmuPink = Utils.castView(view, R.id.danmu_pink, "field 'danmuPink'", ImageView.class);
    danmuPinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Field-only binding, with no click handling.
    target.danmuPrice = Utils.findRequiredViewAsType(source, R.id.danmu_price, "field 'danmuPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.color_danmu_container, "field 'colorDanmuContainer' and method 'onClick'");
    // Cast to LinearLayout rather than ImageView, since this container is both a field and a click
    // target.
    target.colorDanmuContainer = Utils.castView(view, R.id.color_danmu_container, "field 'colorDanmuContainer'", LinearLayout.class);
    colorDanmuContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Click-only binding: the description names only the method, and the view is stored here but
    // never on the target.
    view = Utils.findRequiredView(source, R.id.color_danmu_question, "method 'onClick'");
    colorDanmuQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_tv, "method 'onClick'");
    giftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_container, "method 'onClick'");
    editContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the null check and the clearing of this.target happen on a single read
    // of the field.
    UIPlayerBottomWidget target = this.target;
    // A second call to unbind ends here with an exception, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls only the eighteen fields the constructor assigned, so the widget stops holding those
    // views after unbind.
    target.playPause = null;
    target.playRefresh = null;
    target.hotTv = null;
    target.danmuEt = null;
    target.damaSend = null;
    target.danmuSwitchIv = null;
    target.ivGuessManager = null;
    target.mImageViewReco = null;
    target.blackmaskTv = null;
    target.danmuDefault = null;
    target.danmuRed = null;
    target.danmuBlue = null;
    target.danmuGreen = null;
    target.danmuYellow = null;
    target.danmuPurple = null;
    target.danmuPink = null;
    target.danmuPrice = null;
    target.colorDanmuContainer = null;

    // Each listener captures target, so clearing the listener drops the view's path back to the
    // widget. The binding's own reference is then nulled too.
    playPauseView.setOnClickListener(null);
    playPauseView = null;
    playRefreshView.setOnClickListener(null);
    playRefreshView = null;
    hotTvView.setOnClickListener(null);
    hotTvView = null;
    damaSendView.setOnClickListener(null);
    damaSendView = null;
    danmuSwitchIvView.setOnClickListener(null);
    danmuSwitchIvView = null;
    ivGuessManagerView.setOnClickListener(null);
    ivGuessManagerView = null;
    mImageViewRecoView.setOnClickListener(null);
    mImageViewRecoView = null;
    danmuDefaultView.setOnClickListener(null);
    danmuDefaultView = null;
    danmuRedView.setOnClickListener(null);
    danmuRedView = null;
    danmuBlueView.setOnClickListener(null);
    danmuBlueView = null;
    danmuGreenView.setOnClickListener(null);
    danmuGreenView = null;
    danmuYellowView.setOnClickListener(null);
    danmuYellowView = null;
    danmuPurpleView.setOnClickListener(null);
    danmuPurpleView = null;
    danmuPinkView.setOnClickListener(null);
    danmuPinkView = null;
    colorDanmuContainerView.setOnClickListener(null);
    colorDanmuContainerView = null;
    colorDanmuQuestionView.setOnClickListener(null);
    colorDanmuQuestionView = null;
    giftTvView.setOnClickListener(null);
    giftTvView = null;
    editContainerView.setOnClickListener(null);
    editContainerView = null;
  }
}
