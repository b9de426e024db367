/*
 * Looks up the list and empty-layout views in NewGuessRecentFragment's inflated view, assigns them
 * to its fields, and sets those fields to null again on unbind.
 */
package tv.douyu.guess.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class NewGuessRecentFragment_ViewBinding implements Unbinder {
	private NewGuessRecentFragment target;

	@UiThread
	public NewGuessRecentFragment_ViewBinding(NewGuessRecentFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view has another type, and it
		// names the quoted field in the message.
		target.mRvBetDetail = Utils.findRequiredViewAsType(source, R.id.rv_bet_detail, "field 'mRvBetDetail'", RecyclerView.class);
		target.mRlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mRlNoData'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NewGuessRecentFragment target = this.target;
		// Unbinding works once; a second call throws because target was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRvBetDetail = null;
		target.mRlNoData = null;
	}
}
