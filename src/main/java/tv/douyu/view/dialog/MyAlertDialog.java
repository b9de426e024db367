/*
 * Provides a themed alert dialog with a title, a message and two buttons. The constructor inflates
 * the layout into the window at once, so the text and visibility setters can be called before
 * show. onCreate, which runs when the dialog is first shown, attaches the button handler and sizes
 * the window. Each button closes the dialog and then calls the matching EventCallBack method if
 * one is set.
 */
package tv.douyu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.ui.R;

public class MyAlertDialog extends Dialog {
	public TextView titleTxt;
	public TextView msg_txt;
	public TextView positive_btn;
	public TextView negative_btn;

	public EventCallBack eventCallBack;

	public interface EventCallBack {
		public void positiveEvent();

		public void negativeEvent();
	}

	public MyAlertDialog(Context context) {
		this(context, R.style.error_dialog);
	}

	public MyAlertDialog(Context context, int theme) {
		super(context, theme);
		initViews();
	}

	public final void initViews() {
		Window window = getWindow();
		window.setContentView(R.layout.alert_dialog_view);
		titleTxt = (TextView) window.findViewById(R.id.title_txt);
		msg_txt = (TextView) window.findViewById(R.id.msg_txt);
		positive_btn = (TextView) window.findViewById(R.id.positive_btn);
		negative_btn = (TextView) window.findViewById(R.id.negative_btn);

	}

	public  void hiddenTitle() {
		titleTxt.setVisibility(View.GONE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Listeners are attached here rather than in initViews, so the buttons respond only once
		// the dialog has been created.
		OnClickListener listener = new OnClickListener();
		positive_btn.setOnClickListener(listener);
		negative_btn.setOnClickListener(listener);
		int weight = 0;
		// In portrait the width is the screen width minus 70dp: 1080 px at density 3 gives 1080 -
		// 210 = 870. In landscape or on a square screen it is half the width, so 1920 gives 960.
		if (getScreenWidth(getContext()) < getScreenHeight(getContext()))
			weight = getScreenWidth(getContext()) -
					(int)(MyAlertDialog.getDensity(getContext()) * 70);
		else
			weight = getScreenWidth(getContext()) / 2;
		getWindow().setLayout(weight, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public class OnClickListener implements View.OnClickListener {

		public OnClickListener() {
		}

		@Override
		@SensorsDataInstrumented
		public void onClick(View view) {
			int id = view.getId();
			if (id == R.id.positive_btn) {
				// Dismiss runs before the callback, so the callback sees the dialog already
				// dismissed.
				dismiss();
				if (eventCallBack != null)
					eventCallBack.positiveEvent();
			} else if (id == R.id.negative_btn) {
				dismiss();
				if (eventCallBack != null)
					eventCallBack.negativeEvent();
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(view);

		}

	}

	/**
	 * Shows both buttons, undoing setNegativeBtnInvisable.
	 */
	public void setButtonStute() {
		positive_btn.setVisibility(View.VISIBLE);
		negative_btn.setVisibility(View.VISIBLE);
	}

	public void setEventCallBack(EventCallBack eventCallBack) {
		this.eventCallBack = eventCallBack;
	}


	public void setMessage(String str){
		msg_txt.setText(str);
	}

	public void setNegativeBtn(String str){
		negative_btn.setText(str);
	}

	public void setNegativeBtnInvisable() {
		negative_btn.setVisibility(View.GONE);
	}

	public void setPositiveBtn(String str){
		positive_btn.setVisibility(View.VISIBLE);
		positive_btn.setText(str);
	}

	public void setTitleText(CharSequence text){
		titleTxt.setVisibility(View.VISIBLE);
		titleTxt.setText(text);
		// Showing a title also shrinks the message to 13sp; hiding the title afterwards does not
		// restore that size.
		msg_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
	}

	public static final float getDensity(Context context){
		return context.getResources().getDisplayMetrics().density;
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		if(context != null) {
			return context.getResources().getDisplayMetrics().heightPixels;
		}
		// A null context yields 0 instead of failing.
		return 0;
	}

}
