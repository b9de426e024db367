/*
 * Wraps a ListView, GridView or RecyclerView in an EmptyLayout and exposes simple calls to switch
 * it between the loading, empty and error states. Each constructor wires the same three
 * error-state buttons: retry runs the caller's listener, the extra button opens a QQ group through
 * joinQQGroup, and the fix button routes to the app's webview page with a fixed page. The show
 * methods only set text or icons on the EmptyLayout and ask it to display a state.
 */
package tv.douyu.view.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import tv.douyu.base.R;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.ConfigUtils;
import tv.douyu.view.view.EmptyLayout;

/**
 * 带提示view
 */

public class ListViewPromptMessageWrapper {
	/**
	 * Used to start the QQ intent, log the analytics event and read strings.
	 */
	public Context context;

	public EmptyLayout emptyLayout;

	/**
	 * The error button is made visible and runs the caller's listener, typically to reload.
	 */
	public ListViewPromptMessageWrapper(final Context context, View.OnClickListener errorListener, ListView contentView) {
		this.context = context;
		emptyLayout = new EmptyLayout(context, contentView);
		emptyLayout.setShowErrorButton(true);
		emptyLayout.setErrorButtonClickListener(errorListener);	
		emptyLayout.setErrorMoreButtonClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				joinQQGroup(ConfigUtils.JOINQQGROUPKEY());
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		
		emptyLayout.setErrorFixButtonClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				ARouter.getInstance().build("/app/webview")
                        .withString("url","https://api.cdn.example/api/v1/getCmsContent/3307")
                        .navigation(context);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}
	
	/**
	 * GridView variant; it does the same setup as the ListView constructor.
	 */
	public ListViewPromptMessageWrapper(final Context context, View.OnClickListener errorListener, GridView contentView) {
		this.context = context;
		emptyLayout = new EmptyLayout(context, contentView);
		emptyLayout.setShowErrorButton(true);
		emptyLayout.setErrorButtonClickListener(errorListener);	
		emptyLayout.setErrorMoreButtonClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				joinQQGroup(ConfigUtils.JOINQQGROUPKEY());
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		
		emptyLayout.setErrorFixButtonClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				ARouter.getInstance().build("/app/webview")
                        .withString("url","https://api.cdn.example/api/v1/getCmsContent/3307")
                        .navigation(context);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

	}

	/**
	 * RecyclerView variant; it does the same setup as the other two.
	 */
	public ListViewPromptMessageWrapper(final Context context, View.OnClickListener errorListener, RecyclerView contentView) {
		this.context = context;
		emptyLayout = new EmptyLayout(context, contentView);
		emptyLayout.setShowErrorButton(true);
		emptyLayout.setErrorButtonClickListener(errorListener);
		emptyLayout.setErrorMoreButtonClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				joinQQGroup(ConfigUtils.JOINQQGROUPKEY());
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		emptyLayout.setErrorFixButtonClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				ARouter.getInstance().build("/app/webview")
						.withString("url","https://api.cdn.example/api/v1/getCmsContent/3307")
						.navigation(context);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

	}
	
	/**
	 * Gives callers the layout for settings that this wrapper does not cover.
	 */
	public EmptyLayout getmEmptyLayout() {
		return emptyLayout;
	}
	
	/**
	 * Logs a Umeng event, then opens QQ with the key appended to a fixed URI.
	 * FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity. Returns true
	 * if the activity started; any exception, such as no app handling the URI, shows a toast and
	 * returns false.
	 */
	public boolean joinQQGroup(String key) {
		MobclickAgent.onEvent(context, "setting_add_qq");
	    Intent intent = new Intent();
	    intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    try {
	    	context.startActivity(intent);
	    	return true;
	    } catch (Exception e) {
	    	// 未安装手Q或安装的版本不支持
	    	ToastUtils.getInstance().toast(context.getString(R.string.uninstall_qq_tip));
	    	return false;
	    }
	}
	
	/**
	 * Only stores the icon; nothing changes on screen until a show method runs.
	 */
	public void setEmptyIcon(int icon) {
		emptyLayout.setEmptyIcon(icon);
	}
	
	/**
	 * Only stores the text; showEmptyView or showEmptyMessage must follow to display it.
	 */
	public void setEmptyMessage(String text) {
		emptyLayout.setEmptyMessage(text);
	}
	
	public void showEmptyIcon(int icon) {
		emptyLayout.setEmptyIcon(icon);
		emptyLayout.showEmpty();
	}
	
	/**
	 * Sets the text and then shows the empty state, replacing any text set earlier.
	 */
	public void showEmptyMessage(String text) {
		emptyLayout.setEmptyMessage(text);
		emptyLayout.showEmpty();
	}
	
	public void showEmptyView() {
		emptyLayout.showEmpty();
	}
	
	/**
	 * The error state shows the buttons wired in the constructor.
	 */
	public void showErrorData() {
		emptyLayout.showError();
	}

	/**
	 * Resets the loading text to the string resource each time before showing the state.
	 */
	public void showLoadingData(){
		emptyLayout.setLoadingMessage(context.getResources().getString(R.string.loading));
		emptyLayout.showLoading();
	}

}
