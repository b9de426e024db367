/*
 * Callbacks the presenter uses to hand the screen a lineup, an error text or an empty result.
 */
package tv.douyu.features.first_publish;

import tv.douyu.base.android.BaseView;
import tv.douyu.model.bean.Starting;

public interface FirstPublishView extends BaseView {
	void onFirstPublishSuccess(Starting starting);

	void onFirstPublishError(String error);

	void onNoData();
}
