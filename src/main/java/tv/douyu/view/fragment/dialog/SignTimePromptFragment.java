/*
 * Shows a dialog with the same window setup as the close-only prompt, plus a duration text. A
 * caller passes a count of seconds to setText, which formats it and keeps the string in
 * formattedTime. Later, onActivityCreated looks up the views, wires the close and info controls to
 * dismiss, sizes the window and writes that string with a minutes suffix. setText therefore has to
 * be called before the dialog's views are created, because the string is read only once.
 */
package tv.douyu.view.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tv.qie.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class SignTimePromptFragment extends DialogFragment {

	protected View rootView;

	// 对话框宽度
	private int dialogWidth;
	private LinearLayout closeButton;

	private TextView timeText;
	private TextView infoButton;
	private TextView titleText;
	private TextView infoText;
	private String formattedTime;


	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The argument is in seconds and is scaled to milliseconds as a long, so large values do not
	 * overflow the int range.
	 */
	public void setText(long time) {
		//1、把标识好的时间戳，赋值给Date 对象；
		Date date = new Date(time * 1000);
		//2、时间格式；
		SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
		// Formatting in UTC makes the offset from the epoch read as an elapsed duration rather
		// than a local clock time, so 125 gives "02:05". Only minutes and seconds are printed, so
		// 3725 also gives "02:05".
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		formattedTime = sdf.format(date);
	}

	public void setSignKey(String signKey) {
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), R.style.loginDialog);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.pad_sign_entry, container, false);
		return rootView;
	}

	private void initViews() {
		closeButton = (LinearLayout) getView().findViewById(R.id.sign_entry_close);
		timeText = (TextView) getView().findViewById(R.id.sign_time);
		// The info control's id comes from a different R class than the other views, and tapping
		// it dismisses the dialog just like the close control.
		infoButton = (TextView) getView().findViewById(tv.douyu.base.R.id.info);
		titleText = (TextView) getView().findViewById(R.id.sign_title);
		infoText = (TextView) getView().findViewById(R.id.sign_info);
		infoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Same width rule as the close-only prompt: 3/5 of screen width at every density.
		dialogWidth = getResources().getDisplayMetrics().widthPixels * 3 / 5;
		getDialog().getWindow().getAttributes().width = dialogWidth;

		// If setText was never called, formattedTime is still null and String.format prints "null"
		// in its place.
		timeText.setText(String.format("%s 分钟", formattedTime));

	}



}
