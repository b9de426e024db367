/*
 * Fetches the lineup for a category and match on an IO thread and delivers it to the view on the
 * main thread. The subscription is handed to addUtilDestroy, and results arriving after the view
 * is detached are dropped. An ApiException with error code "1" is reported as no data; any other
 * failure passes the text from ErrorUtil to the view.
 */
package tv.douyu.features.first_publish;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tv.douyu.base.android.BasePresenter;
import tv.douyu.model.bean.Starting;
import tv.douyu.retrofit.http.ApiException;
import tv.douyu.retrofit.http.ErrorUtil;
import tv.douyu.retrofit.http.HttpMethods;

public class FirstPublishPresenter extends BasePresenter<FirstPublishView> {
	void loadStarting(String qqCategoryId, String matchId) {
		addUtilDestroy(HttpMethods.getInstance().starting(qqCategoryId, matchId).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(
						starting -> onStartingLoaded(starting),
						e -> onLoadError(e)
				));
	}

	private void onStartingLoaded(Starting starting) throws Exception {
		if (isViewAttached()) {
			getView().onFirstPublishSuccess(starting);
		}
	}

	private void onLoadError(Throwable e) throws Exception {
		if (isViewAttached()) {
			// error code "1" means there is no lineup yet
			if (e instanceof ApiException) {
				// The code is trimmed, so " 1" also counts; other codes fall through to the error
				// message.
				if ("1".equals(((ApiException) e).errorCode.trim())) {
					getView().onNoData();
					return;
				}
			}
			getView().onFirstPublishError(ErrorUtil.errorMessage(e));
		}
	}
}
