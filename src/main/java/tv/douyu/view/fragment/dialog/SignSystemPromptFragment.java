/*
 * Shows a fixed layout in a dialog with no title bar, set fullscreen and cancelable by a touch
 * outside it. onCreateDialog builds the window and onCreateView inflates the content. Only in
 * onActivityCreated, once the view exists, is the close control looked up and wired to dismiss the
 * dialog, and the window width set.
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

import com.tencent.tv.qie.R;

public class SignSystemPromptFragment extends DialogFragment {

	protected View rootView;

	// 对话框宽度
	private int dialogWidth;
	private LinearLayout closeButton;


	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), R.style.loginDialog);
		// The no-title feature has to be requested before any content is put on the window, which
		// is why it happens here and not after onCreateView attaches the layout.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.sign_system_prompt, container, false);
		return rootView;
	}

	private void initViews() {
		// getView() returns the inflated root only after onCreateView, so this has to run from
		// onActivityCreated or later.
		closeButton = (LinearLayout) getView().findViewById(R.id.sign_time_close);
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
		// 3/5 of the screen width at every density, e.g. 1080 px wide gives 648.
		dialogWidth = getResources().getDisplayMetrics().widthPixels * 3 / 5;
		getDialog().getWindow().getAttributes().width = dialogWidth;
	}


}
