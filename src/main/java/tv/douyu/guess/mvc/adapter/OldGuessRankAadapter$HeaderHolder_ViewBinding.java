/*
 * Connects the nine views of the top-three header layout to a header holder's fields, and releases
 * them again. The constructor looks up each view by id. The lookup fails when the view is missing
 * or has another type, and its error message uses the quoted field description. unbind drops the
 * holder reference and nulls every field, and it may run only once per binding.
 */
package tv.douyu.guess.mvc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class OldGuessRankAadapter$HeaderHolder_ViewBinding implements Unbinder {
    private OldGuessRankAadapter.HeaderHolder target;

    @UiThread
    public OldGuessRankAadapter$HeaderHolder_ViewBinding(OldGuessRankAadapter.HeaderHolder target, View source) {
        this.target = target;

        // The last argument is the class the view must have: image fields expect SimpleDraweeView
        // and text fields expect TextView.
        target.preview_2th = Utils.findRequiredViewAsType(source, R.id.preview_iv_2th, "field 'preview_2th'", SimpleDraweeView.class);
        target.preview_1th = Utils.findRequiredViewAsType(source, R.id.preview_iv_1th, "field 'preview_1th'", SimpleDraweeView.class);
        target.preview_3th = Utils.findRequiredViewAsType(source, R.id.preview_iv_3th, "field 'preview_3th'", SimpleDraweeView.class);
        target.user_name_2th = Utils.findRequiredViewAsType(source, R.id.user_name_2th, "field 'user_name_2th'", TextView.class);
        target.user_name_1th = Utils.findRequiredViewAsType(source, R.id.user_name_1th, "field 'user_name_1th'", TextView.class);
        target.user_name_3th = Utils.findRequiredViewAsType(source, R.id.user_name_3th, "field 'user_name_3th'", TextView.class);
        target.compete_rmb_2th = Utils.findRequiredViewAsType(source, R.id.compete_rmb_2th, "field 'compete_rmb_2th'", TextView.class);
        target.compete_rmb_1th = Utils.findRequiredViewAsType(source, R.id.compete_rmb_1th, "field 'compete_rmb_1th'", TextView.class);
        target.compete_rmb_3th = Utils.findRequiredViewAsType(source, R.id.compete_rmb_3th, "field 'compete_rmb_3th'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OldGuessRankAadapter.HeaderHolder target = this.target;
        // A second unbind finds the reference already null and throws, so each binding is released
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so this binding keeps no hold on the holder
        // afterwards.
        this.target = null;

        target.preview_2th = null;
        target.preview_1th = null;
        target.preview_3th = null;
        target.user_name_2th = null;
        target.user_name_1th = null;
        target.user_name_3th = null;
        target.compete_rmb_2th = null;
        target.compete_rmb_1th = null;
        target.compete_rmb_3th = null;
    }
}
