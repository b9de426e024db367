/*
 * Binds the main activity's root layout, view pager and bottom navigation bar to its fields. It
 * looks them up either in a given view or in the window's decor view, and sets those fields to
 * null on unbind.
 */
package tv.douyu.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.nbpk.R;

import tv.douyu.view.view.BottomNavigationBar;

public class MainActivity_ViewBinding implements Unbinder {
	private MainActivity target;

	@UiThread
	public MainActivity_ViewBinding(MainActivity target) {
		// Searches the whole window, so the activity's content view must already be set or the
		// required lookups throw.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MainActivity_ViewBinding(MainActivity target, View source) {
		this.target = target;

		// main_layout's id comes from the nbpk R class while the other two come from
		// com.tencent.tv.qie.R, so each id must exist in its own resource class.
		target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", RelativeLayout.class);
		target.mainVP = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.main_vp, "field 'mainVP'", ViewPager.class);
		target.mBottomNav = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.bottom_nav, "field 'mBottomNav'", BottomNavigationBar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MainActivity target = this.target;
		// Unbinding works once; a second call throws because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.main_layout = null;
		target.mainVP = null;
		target.mBottomNav = null;
	}
}
