/*
 * Binds a TeamView to its layout: two team-name edit texts and two score texts become fields on
 * the view, and four buttons are wired through debouncing listeners to firstReduce, firstAdd,
 * secondReduce and secondAdd. TeamView has no fields for the buttons, so their references live
 * only here, for unbind to detach. unbind clears everything and throws if called again.
 */
package tv.douyu.features.score_setup;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

public class TeamView_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until the first unbind; its null state marks the bindings as
	 * cleared.
	 */
	private TeamView target;

	private View firstReduceButton;

	private View firstAddButton;

	private View secondReduceButton;

	private View secondAddButton;

	@UiThread
	public TeamView_ViewBinding(TeamView target, View source) {
		this.target = target;
		target.mFirstTeamName = Utils.findRequiredViewAsType(source, R.id.mFirstTeamName,
				"field 'mFirstTeamName'", EditText.class);
		target.mSecondTeamName = Utils.findRequiredViewAsType(source, R.id.mSecondTeamName,
				"field 'mSecondTeamName'", EditText.class);
		target.mFirstText = Utils.findRequiredViewAsType(source, R.id.mFirstText, "field 'mFirstText'",
				TextView.class);
		target.mSecondText = Utils.findRequiredViewAsType(source, R.id.mSecondText, "field 'mSecondText'",
				TextView.class);
		// The description names only the method, since this button is not stored on the TeamView;
		// it appears in the error if the id is missing.
		View view = Utils.findRequiredView(source, R.id.mFirstReduce, "method 'firstReduce'");
		this.firstReduceButton = view;
		// The anonymous listener captures the constructor's target parameter, not this field, so
		// it keeps calling the TeamView until unbind removes it.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.firstReduce();
			}
		});
		// Same store-then-wire pattern as the first button; the local view variable is reused for
		// each lookup.
		view = Utils.findRequiredView(source, R.id.mFirstAdd, "method 'firstAdd'");
		this.firstAddButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.firstAdd();
			}
		});
		view = Utils.findRequiredView(source, R.id.mSecondReduce, "method 'secondReduce'");
		this.secondReduceButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.secondReduce();
			}
		});
		view = Utils.findRequiredView(source, R.id.mSecondAdd, "method 'secondAdd'");
		this.secondAddButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.secondAdd();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		TeamView target = this.target;
		if (target != null) {
			this.target = null;
			target.mFirstTeamName = null;
			target.mSecondTeamName = null;
			target.mFirstText = null;
			target.mSecondText = null;
			// Each listener is removed before its reference is dropped; otherwise the captured
			// TeamView would stay reachable from the button.
			View view = this.firstReduceButton;
			view.setOnClickListener(null);
			this.firstReduceButton = null;
			view = this.firstAddButton;
			view.setOnClickListener(null);
			this.firstAddButton = null;
			view = this.secondReduceButton;
			view.setOnClickListener(null);
			this.secondReduceButton = null;
			view = this.secondAddButton;
			view.setOnClickListener(null);
			this.secondAddButton = null;
			return;
		}
		// Reached when unbind runs again after the bindings were already cleared.
		throw new IllegalStateException("Bindings already cleared.");
	}
}
