/*
 * Looks up seventeen views in a fragment's inflated layout, stores each into a field of the
 * fragment, and nulls the same seventeen fields in unbind. Each lookup throws if its id is missing
 * from the source view or the view is not the stated widget class, so the constructor can only run
 * once the layout is inflated. The stored target doubles as a guard: unbind clears it first, so
 * the binding's life is one construction followed by at most one unbind.
 */
package tv.douyu.guess.mvc.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

import net.qiujuer.genius.ui.widget.Button;

public class GuessRunningFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings are already gone.
   */
  private GuessRunningFragment target;

  /**
   * Must run on the main thread; source has to be the root of the layout holding every id used
   * below.
   */
  @UiThread
  public GuessRunningFragment_ViewBinding(GuessRunningFragment target, View source) {
    this.target = target;

    // Button here is the Genius UI widget imported above, not android.widget.Button, so the view
    // at this id must be of that class or binding fails.
    target.mBtNodataSponsorGuess = Utils.findRequiredViewAsType(source, R.id.bt_nodata_sponsor_guess, "field 'mBtNodataSponsorGuess'", Button.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    target.mBtSponsorGuess = Utils.findRequiredViewAsType(source, R.id.bt_sponsor_guess, "field 'mBtSponsorGuess'", Button.class);
    // The empty, error and loading layouts, their buttons and messages are bound together with the
    // list, so all of them must exist in the same layout.
    target.mButtonEmpty = Utils.findRequiredViewAsType(source, R.id.button_empty, "field 'mButtonEmpty'", TextView.class);
    target.mButtonError = Utils.findRequiredViewAsType(source, R.id.button_error, "field 'mButtonError'", TextView.class);
    target.mButtonFix = Utils.findRequiredViewAsType(source, R.id.button_fix, "field 'mButtonFix'", TextView.class);
    target.mButtonMore = Utils.findRequiredViewAsType(source, R.id.button_more, "field 'mButtonMore'", TextView.class);
    target.mEmptyIcon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mEmptyIcon'", ImageView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", RelativeLayout.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", RelativeLayout.class);
    target.mImageViewLoading = Utils.findRequiredViewAsType(source, R.id.imageView_loading, "field 'mImageViewLoading'", ImageView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
    target.mTextViewMessage = Utils.findRequiredViewAsType(source, R.id.textViewMessage, "field 'mTextViewMessage'", TextView.class);
    target.mTextViewMessageError = Utils.findRequiredViewAsType(source, R.id.textViewMessage_error, "field 'mTextViewMessageError'", TextView.class);
    target.mTextViewMessageLoading = Utils.findRequiredViewAsType(source, R.id.textViewMessage_loading, "field 'mTextViewMessageLoading'", TextView.class);
    target.mRvGuessList = Utils.findRequiredViewAsType(source, R.id.rv_guess_list, "field 'mRvGuessList'", RecyclerView.class);
  }

  /**
   * Callable once per binding; a second call throws IllegalStateException because target was
   * already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    GuessRunningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before the fields makes any later unbind hit the check above.
    this.target = null;

    // After this the fragment's view fields are null, so they must not be used until a new binding
    // is made.
    target.mBtNodataSponsorGuess = null;
    target.mLlContainer = null;
    target.mLlNoData = null;
    target.mBtSponsorGuess = null;
    target.mButtonEmpty = null;
    target.mButtonError = null;
    target.mButtonFix = null;
    target.mButtonMore = null;
    target.mEmptyIcon = null;
    target.mEmptyLayout = null;
    target.mErrorLayout = null;
    target.mImageViewLoading = null;
    target.mLoadLayout = null;
    target.mTextViewMessage = null;
    target.mTextViewMessageError = null;
    target.mTextViewMessageLoading = null;
    target.mRvGuessList = null;
  }
}
