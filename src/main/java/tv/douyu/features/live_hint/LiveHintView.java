/*
 * Callbacks for the live-hint screen: follow data, an error-code case and a head-change signal.
 */
package tv.douyu.features.live_hint;

import tv.douyu.base.android.BaseView;
import tv.douyu.model.bean.FollowStateParent;

public interface LiveHintView extends BaseView {
    void onError(String msg);

    void onError_1();

    void onLived(FollowStateParent parent);

    void onChangeHead();


}
