/*
 * HTTP result listener that takes failure code 10025 out of the usual failure handling and answers
 * it with a verification dialog instead. After 500 ms on the UI thread, it shows the dialog over
 * the current fragment activity and passes appId and verifyShouldShow. A returned result adds
 * randstr and ticket to the request helper and sends the request again; a null result calls
 * onTianyuCancle. appId and verifyShouldShow are read only when the dialog opens, so later changes
 * affect the next dialog.
 */
package tianyu;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.litesuits.common.utils.HandlerUtil;
import com.tencent.tv.qie.net.HttpResultListener;
import com.tencent.tv.qie.net.ListenerContainer;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.util.QieActivityManager;

import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.base.BaseCallback;

public abstract class TianyuHttpResultListener<T> extends QieEasyListener2<T> {

	@Nullable
	private String appId;

	private boolean verifyShouldShow;

	public TianyuHttpResultListener(@NotNull ListenerContainer listenerContainer) {
        super(listenerContainer.getHttpListener());
    }

    public TianyuHttpResultListener(@NotNull CopyOnWriteArrayList<HttpResultListener<?>> listenerList) {
        super(listenerList);
    }

    public TianyuHttpResultListener(@Nullable LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }


	@Override
	public void onBeforeRequest(@Nullable String url, @Nullable ArrayMap<String, String> params) {
		super.onBeforeRequest(url, params);
	}

	/**
	 * Final and always false, so subclasses cannot change it. It does not read the
	 * verifyShouldShow field.
	 */
	public final boolean onVerifyShouldShow() {
		return false;
	}

	@Nullable
	public final String getAppId() {
        return appId;
    }

	public final boolean getVerifyShouldShow() {
        return verifyShouldShow;
    }

	public final void setAppId(@Nullable String appId) {
		this.appId = appId;
	}

	public final void setVerifyShouldShow(boolean verifyShouldShow) {
		this.verifyShouldShow = verifyShouldShow;
	}


	@Override
	public void onFailure(int code, @Nullable String msg) {
		// Any other code goes to the parent's handling; 10025 never reaches it.
		if (code == 10025) {
			HandlerUtil.runOnUiThreadDelay(() -> {
				showVerifyDialog(TianyuHttpResultListener.this);
			}, 500);
		} else {
			super.onFailure(code, msg);
		}
	}


	public static void showVerifyDialog(TianyuHttpResultListener<?> listener) {
		// If fragmentActivity() returns null, the call to getSupportFragmentManager below throws
		// NullPointerException inside the delayed task.
		FragmentActivity fragmentActivity = QieActivityManager.getInstance().fragmentActivity();
		TianYuVerifyDialog tianYuDialog = new TianYuVerifyDialog();
		// String.valueOf turns a null appId into the text "null".
		tianYuDialog.show(fragmentActivity.getSupportFragmentManager(), String.valueOf(listener.appId), listener.verifyShouldShow,
				new BaseCallback<TianyuVerifyResultBean, Boolean>() {

					@Override
					public void callBack(TianyuVerifyResultBean tianyuVerifyResultBean, Boolean aBoolean) {
						if (tianyuVerifyResultBean != null) {
							// Both values are added to the helper before requestAgain sends the
							// request again.
							listener.helper.put("randstr", tianyuVerifyResultBean.getRandstr())
									.put("ticket", tianyuVerifyResultBean.getTicket())
									.requestAgain();
						} else {
							listener.onTianyuCancle();
						}
					}
				});
	}

	/**
	 * Empty hook, called when the dialog returns no result; subclasses may override it.
	 */
	public void onTianyuCancle() {

	}
}
