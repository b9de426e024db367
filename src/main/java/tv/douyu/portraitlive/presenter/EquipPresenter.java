/*
 * Loads and sends a user's equipment items for a room through the shared HttpMethods singleton,
 * and reports each outcome to an EquipView. Each method builds a RequestSubscriber around an
 * inline listener, gives it the fragment lifecycle provider, then starts the request. The listener
 * turns each response into one view state: a list, an empty view or an error.
 */
package tv.douyu.portraitlive.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import tv.douyu.guess.mvp.presenter.base.BaseFragmentPresenter;
import com.tencent.tv.qie.room.common.bean.EquipResponeBean;
import tv.douyu.portraitlive.view.EquipView;
import com.tencent.tv.qie.net.retrofit.entity.HttpResult;
import tv.douyu.retrofit.http.HttpMethods;
import tv.douyu.retrofit.subscribers.HttpResponseListener;
import tv.douyu.retrofit.subscribers.RequestSubscriber;

public class EquipPresenter extends BaseFragmentPresenter {
    private HttpMethods httpMethods;

    private EquipView view;

    public EquipPresenter(EquipView view, LifecycleProvider<FragmentEvent> provider) {
        super(provider);
        this.view = view;
        httpMethods = HttpMethods.getInstance();
    }

    /**
     * After the loading state is shown, the listener replaces it with one view call. An empty list
     * shows the empty view, a non-empty list updates the list, and an error string shows the
     * error.
     */
    public void getUserEquipInfo(String rid) {
        view.showLoading();
        RequestSubscriber<HttpResult<EquipResponeBean>> subscriber = new RequestSubscriber<>
                (new HttpResponseListener<EquipResponeBean>() {
                    @Override
                    public void onSuccess(EquipResponeBean result) {
                        if (result.list.isEmpty()) {
                            view.showEmptyView();
                        } else {
                            view.updateEquipList(result.list);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        view.showError(error);
                    }
                });
        // The provider is handed over before the request is issued, so the subscriber already
        // holds it when the call starts.
        subscriber.setFragmentProvider(getProvider());
        httpMethods.getUserEquipInfo(subscriber, rid);
    }

    /**
     * The listener captures position and returns it unchanged with the new list, so the view can
     * tell which item was sent. An empty list triggers both the no-data message and the empty
     * view, in that order.
     */
    public void sendEquip(String pid, String rid, final int position) {
        RequestSubscriber<HttpResult<EquipResponeBean>> subscriber = new RequestSubscriber<>(new HttpResponseListener<EquipResponeBean>() {
            @Override
            public void onSuccess(EquipResponeBean result) {
                if (result.list.isEmpty()) {
                    view.showSendNoData();
                    view.showEmptyView();
                } else {
                    view.sendEquipSuccess(result.list, position);
                }
            }

            @Override
            public void onError(String error) {
                view.showError(error);
            }
        });
        subscriber.setFragmentProvider(getProvider());
        httpMethods.sendEquip(subscriber, pid, rid);
    }
}
