/*
 * Connects the four views of one ranked row to a row holder's fields, and releases them again. The
 * constructor looks up the rank number, image, title and amount views by id, each of a fixed
 * expected type. unbind nulls them and may be called once.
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

public class OldGuessRankAadapter$ItemHolder_ViewBinding implements Unbinder {
    private OldGuessRankAadapter.ItemHolder target;

    @UiThread
    public OldGuessRankAadapter$ItemHolder_ViewBinding(OldGuessRankAadapter.ItemHolder target, View source) {
        this.target = target;

        target.rank_num = Utils.findRequiredViewAsType(source, R.id.rank_num, "field 'rank_num'", TextView.class);
        target.preview_iv = Utils.findRequiredViewAsType(source, R.id.preview_iv, "field 'preview_iv'", SimpleDraweeView.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        target.compete_rmb = Utils.findRequiredViewAsType(source, R.id.compete_rmb, "field 'compete_rmb'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OldGuessRankAadapter.ItemHolder target = this.target;
        // Calling unbind twice throws here, since the first call already nulled the reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rank_num = null;
        target.preview_iv = null;
        target.user_name = null;
        target.compete_rmb = null;
    }
}
