/*
 * Drives the portrait live room screen: it fetches room details and the stream address, and sends
 * gifts. Each request goes through the HttpMethods singleton, and results are routed to a
 * PortraitLiveView. Every call creates a fresh listener and RequestSubscriber bound to the
 * activity lifecycle provider and stores them in fields, so a later call of the same kind replaces
 * the earlier references. The stream request is signed from the room ID, the current user's ID and
 * a time value.
 */
package tv.douyu.portraitlive.presenter;

import com.tencent.tv.qie.util.MD5;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Locale;

import tv.douyu.guess.mvp.presenter.base.BaseActivityPresenter;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.model.bean.Rtmp;
import tv.douyu.portraitlive.bean.GiftSendSuccessBean;
import tv.douyu.portraitlive.view.PortraitLiveView;
import com.tencent.tv.qie.net.retrofit.entity.HttpResult;
import tv.douyu.retrofit.http.HttpMethods;
import tv.douyu.retrofit.subscribers.HttpResponseListener;
import tv.douyu.retrofit.subscribers.RequestSubscriber;
import tv.douyu.user.manager.UserInfoManger;

public class PortraitLivePresenter extends BaseActivityPresenter {
    private HttpMethods httpMethods;

    private PortraitLiveView view;

    /**
     * This holds only the most recent room listener, because getRoomInfo overwrites it on each
     * call.
     */
    private HttpResponseListener<RoomBean> roomListener;
    private RequestSubscriber<HttpResult<RoomBean>> roomSubscriber;

    private RequestSubscriber<Rtmp> rtmpSubscriber;
    private HttpResponseListener<Rtmp> rtmpListener;

    private RequestSubscriber<HttpResult<GiftSendSuccessBean>> giftSubscriber;
    private HttpResponseListener<GiftSendSuccessBean> giftListener;

    public PortraitLivePresenter(PortraitLiveView view, LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        this.view = view;
        httpMethods = HttpMethods.getInstance();
    }

    /**
     * On success the room bean feeds the view twice: first the room info is updated, then the
     * danmu connection is opened with that same bean.
     */
    public void getRoomInfo(String rid, String info) {
        view.showPlayerLoading(true);
        roomListener = new HttpResponseListener<RoomBean>() {
            @Override
            public void onSuccess(RoomBean result) {
                view.updateRoomInfo(result);
                view.connectDanmu(result);
            }

            @Override
            public void onError(String error) {
                view.showError(error);
            }
        };
        roomSubscriber = new RequestSubscriber<>(roomListener);
        roomSubscriber.setActivityProvider(getProvider());
        httpMethods.getRoomByRoomId(roomSubscriber, rid, info);
    }

    public void getRtmp(String rid, String rate) {
        rtmpListener = new HttpResponseListener<Rtmp>() {
            @Override
            public void onSuccess(Rtmp result) {
                view.updateRtmp(result);
            }

            @Override
            public void onError(String error) {
                view.showError(error);
            }
        };
        rtmpSubscriber = new RequestSubscriber<>(rtmpListener);
        rtmpSubscriber.setActivityProvider(getProvider());
        // This is integer division of the millisecond clock by 60, so 120000 ms gives "2000". The
        // same string is sent as time and hashed into the signature, so both must come from this
        // one value.
        String time = String.valueOf(System.currentTimeMillis() / 60);
        // The signature is the MD5 of rid, the fixed key string, the user's ID and time, joined in
        // that order with no separators. For example, rid "10" and uid "7" hash "10", then the
        // key, then "7", then time, back to back. Locale.ENGLISH keeps the formatting independent
        // of the device locale.
        String sign = MD5.md5(String.format(Locale.ENGLISH, "%s%s%s%s", rid, "YOUR_RTMP_SIGN_KEY", UserInfoManger.getInstance().getUid(), time));
        httpMethods.rtmpWithCallback(rtmpSubscriber, rid, rate, time, sign);
    }

    /**
     * Sends count units of gift pid to room rid, with the subscriber bound to the activity
     * lifecycle like the other requests.
     */
    public void sendEganGift(String pid, String count, String rid) {
        giftListener = new HttpResponseListener<GiftSendSuccessBean>() {
            @Override
            public void onSuccess(GiftSendSuccessBean result) {
            }

            @Override
            public void onError(String error) {
            }
        };
        giftSubscriber = new RequestSubscriber<>(giftListener);
        giftSubscriber.setActivityProvider(getProvider());
        httpMethods.sendEganGift(giftSubscriber, pid, count, rid);
    }
}
