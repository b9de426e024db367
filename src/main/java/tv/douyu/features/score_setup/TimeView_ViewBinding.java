/*
 * Binds a TimeView to its layout: a RadioGroup, two untyped content views and the score and time
 * texts become fields, the time-select and pause texts are both fields and click targets for
 * selectTime and pause, and a reset button is click-only. unbind nulls all seven fields, detaches
 * the three listeners and is allowed only once.
 */
package tv.douyu.features.score_setup;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

public class TimeView_ViewBinding implements Unbinder {
	private TimeView target;

	private View timeSelectButton;

	private View pauseButton;

	private View resetButton;

	@UiThread
	public TimeView_ViewBinding(TimeView target, View source) {
		this.target = target;
		target.mTimeGroup = Utils.findRequiredViewAsType(source, R.id.mTimeGroup, "field 'mTimeGroup'",
				RadioGroup.class);
		// Looked up as a plain View with no cast, so any view type with this id is accepted.
		target.mNoneContent = Utils.findRequiredView(source, R.id.mNoneContent, "field 'mNoneContent'");
		target.mPositiveContent = Utils.findRequiredView(source, R.id.mPositiveContent, "field 'mPositiveContent'");
		View view = Utils.findRequiredView(source, R.id.mTimeSelect, "field 'mTimeSelect' and method 'selectTime'");
		// castView checks that the already-found view is a TextView before assigning it, so one
		// lookup serves both the field and the listener.
		target.mTimeSelect = Utils.castView(view, R.id.mTimeSelect, "field 'mTimeSelect'", TextView.class);
		this.timeSelectButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.selectTime();
			}
		});
		target.mScore = Utils.findRequiredViewAsType(source, R.id.mScore, "field 'mScore'", TextView.class);
		target.mTime = Utils.findRequiredViewAsType(source, R.id.mTime, "field 'mTime'", TextView.class);
		// Same field-plus-method pattern as the time selector, wired to pause().
		view = Utils.findRequiredView(source, R.id.mPause, "field 'mPause' and method 'pause'");
		target.mPause = Utils.castView(view, R.id.mPause, "field 'mPause'", TextView.class);
		this.pauseButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.pause();
			}
		});
		// Reset has no field on TimeView, so resetButton is its only reference for unbind.
		view = Utils.findRequiredView(source, R.id.mReset, "method 'reset'");
		this.resetButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.reset();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		TimeView target = this.target;
		if (target != null) {
			this.target = null;
			target.mTimeGroup = null;
			target.mNoneContent = null;
			target.mPositiveContent = null;
			target.mTimeSelect = null;
			target.mScore = null;
			target.mTime = null;
			target.mPause = null;
			// Detaching the three listeners stops the captured TimeView from being called or kept
			// alive by these views after unbinding.
			View view = this.timeSelectButton;
			view.setOnClickListener(null);
			this.timeSelectButton = null;
			view = this.pauseButton;
			view.setOnClickListener(null);
			this.pauseButton = null;
			view = this.resetButton;
			view.setOnClickListener(null);
			this.resetButton = null;
			return;
		}
		// Reached on any unbind after the first, since the first one nulled this.target.
		throw new IllegalStateException("Bindings already cleared.");
	}
}
