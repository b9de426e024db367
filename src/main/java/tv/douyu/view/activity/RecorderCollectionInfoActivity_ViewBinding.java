/*
 * Binds the bank, identity and verification-code inputs and buttons of the recorder collection
 * info activity, and clears them in unbind. The one-argument constructor searches the window decor
 * view, so the content view must already be set. Each lookup throws if its id is missing or the
 * view has another type. unbind nulls all eleven fields and throws if it is called a second time.
 */
package tv.douyu.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

import net.qiujuer.genius.ui.widget.Button;

public class RecorderCollectionInfoActivity_ViewBinding implements Unbinder {
  private RecorderCollectionInfoActivity target;

  @UiThread
  public RecorderCollectionInfoActivity_ViewBinding(RecorderCollectionInfoActivity target) {
    // Delegates to the two-argument constructor with the window decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecorderCollectionInfoActivity_ViewBinding(RecorderCollectionInfoActivity target,
      View source) {
    // All lookups below run in the constructor, so a layout without any one of these ids fails
    // while binding.
    this.target = target;

    target.mEtBankNum = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'mEtBankNum'", EditText.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
    // The bank-name field is bound as a TextView, which an EditText in the layout also satisfies
    // because EditText extends TextView.
    target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mEtBankName'", TextView.class);
    target.mTvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'mTvPersonName'", TextView.class);
    target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'mTvIdCard'", TextView.class);
    target.mEtVercode = Utils.findRequiredViewAsType(source, R.id.et_vercode, "field 'mEtVercode'", EditText.class);
    // Both buttons use the Button class imported from net.qiujuer.genius.ui.widget, not the
    // Android widget of the same name.
    target.mBtGetCode = Utils.findRequiredViewAsType(source, R.id.bt_get_code, "field 'mBtGetCode'", Button.class);
    target.mBtSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
    target.mLlBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'mLlBank'", LinearLayout.class);
    target.mTvBankInfo = Utils.findRequiredViewAsType(source, R.id.tv_bank_info, "field 'mTvBankInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecorderCollectionInfoActivity target = this.target;
    // A null target means unbind has already run, so the call fails instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field releases the activity's references to its views.
    target.mEtBankNum = null;
    target.mIvDelete = null;
    target.mTvBank = null;
    target.mEtBankName = null;
    target.mTvPersonName = null;
    target.mTvIdCard = null;
    target.mEtVercode = null;
    target.mBtGetCode = null;
    target.mBtSubmit = null;
    target.mLlBank = null;
    target.mTvBankInfo = null;
  }
}
