/*
 * Provides a fixed-width dialog that cannot be cancelled, with an optional title, a message area
 * and two buttons. initViews inflates the layout in the constructor and makes both buttons dismiss
 * by default. Callers can swap in their own listeners, replace the message area with any view, and
 * set or hide the button labels. The window is sized to 266dp when the dialog is created.
 */
package tv.douyu.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.ui.R;

public class NewStyleDialog extends Dialog implements View.OnClickListener {

	public TextView msgTxt;
	public TextView negativeBtn;
	public TextView titleTxt;
	public TextView positiveBtn;
	public View contentView;
	public FrameLayout messageContainer;

	public NewStyleDialog(Context context) {
		this(context, R.style.error_dialog);
	}

	public NewStyleDialog(Context context, int theme) {
		super(context, theme);
		initViews();
	}

	@SuppressLint("InflateParams")
	public final void initViews() {
		Window window = getWindow();
		contentView = View.inflate(getContext(), R.layout.dialog_new_view, null);
		window.setContentView(contentView);
		msgTxt = (TextView) contentView.findViewById(R.id.msg_txt);
		titleTxt = (TextView) contentView.findViewById(R.id.title_txt);
		negativeBtn = (TextView) contentView.findViewById(R.id.negative_btn);
		positiveBtn = (TextView) contentView.findViewById(R.id.positive_btn);
		messageContainer = (FrameLayout) contentView.findViewById(R.id.msg_container);
		// Back presses and outside taps do not close it, so a button is the only way out unless
		// code calls dismiss.
		setCancelable(false);
		negativeBtn.setOnClickListener(this);
		positiveBtn.setOnClickListener(this);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.positive_btn) {
			NewStyleDialog.this.dismiss();
		} else if (id == R.id.negative_btn) {
			NewStyleDialog.this.dismiss();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// At density 3 this is 266 * 3 + 0.5 = 798.5, truncated to 798 px.
		int weight = (int) dip2px(getContext(), 266);
		getWindow().setLayout(weight, ViewGroup.LayoutParams.WRAP_CONTENT);
	}


	public void setMessage(String str){
		msgTxt.setText(str);
	}

	public void setMessageView(View childView){
		// Clears the container first, so each call leaves only the new child inside it.
		messageContainer.removeAllViews();
		messageContainer.addView(childView);
	}

	public void setNegativeListener(View.OnClickListener listener){
		// Replaces the default dismissing handler, as setPositiveListener does for the other
		// button, so the given listener must dismiss the dialog itself if it should close.
		negativeBtn.setOnClickListener(listener);
	}

	public void setPositiveListener(View.OnClickListener listener){
		positiveBtn.setOnClickListener(listener);
	}

	public void setTitleText(CharSequence text){
		titleTxt.setVisibility(View.VISIBLE);
		titleTxt.setText(text);
	}

	public void setbtnMessage(String positive,String negative){

		// A null or empty label hides the button. A non-empty label sets the text but does not
		// make a previously hidden button visible again.
		if (TextUtils.isEmpty(positive)) {
			positiveBtn.setVisibility(View.GONE);
		}else {
			positiveBtn.setText(positive);
		}


		if (TextUtils.isEmpty(negative)) {
			negativeBtn.setVisibility(View.GONE);
		}else {
			negativeBtn.setText(negative);
		}
	}

	public static float dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the caller's int cast rounds to the nearest pixel instead of always
		// down.
		return dipValue * scale + 0.5f;
	}
}
