/*
 * Adds swipe-to-go-back on top of the base activity. A SwipeBackActivityHelper is created and
 * attached in onCreate and finished in onPostCreate, and then serves view lookup and the closing
 * scroll. A back press hides the soft keyboard and, 30 ms later, slides the activity out instead
 * of finishing it directly. The four setup hooks are left empty.
 */
package tv.douyu.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

public class BaseBackActivity extends SoraActivity implements SwipeBackActivityBase {

	private SwipeBackActivityHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHelper = new SwipeBackActivityHelper(this);
		mHelper.onActivityCreate();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mHelper.onPostCreate();
	}

	@Override
	public <T extends View> T findViewById(int id) {
		// A null result from the normal window falls back to the helper's own lookup for the same
		// id.
		T v = super.findViewById(id);
		if (v == null) {
			return (T) mHelper.findViewById(id);
		}
		return v;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initLogic() {

	}

	@Override
	protected void getBundleExtras(Bundle extras) {

	}

	@Override
	public SwipeBackLayout getSwipeBackLayout() {
		return mHelper.getSwipeBackLayout();
	}

	@Override
	public void setSwipeBackEnable(boolean enable) {
		getSwipeBackLayout().setEnableGesture(enable);
	}

	@Override
	public void onBackPressed() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		// Unlike the parent, this never calls super.onBackPressed, so the activity always closes
		// through the swipe layout's scroll.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				scrollToFinishActivity();
			}
		}, 30);
	}

	@Override
	public void scrollToFinishActivity() {
		getSwipeBackLayout().scrollToFinishActivity();
	}
}
