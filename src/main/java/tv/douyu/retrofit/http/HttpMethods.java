/*
 * Wraps APIService in a process-wide singleton that owns the Retrofit instance, fills in per-user
 * and per-device values, and unwraps each HttpResult envelope. getInstance copies the current user
 * token into a static field that request methods then send, so callers go through getInstance each
 * time rather than relying on a token read earlier. Request methods come in two shapes: most
 * callback methods bind the request to the subscriber's activity or fragment lifecycle, unwrap the
 * envelope, then subscribe on the IO scheduler and deliver on the main thread, while
 * Observable-returning methods only unwrap and leave scheduling and subscription to the caller.
 * Changing BASE_URL through either switch method rebuilds Retrofit and the service under the class
 * lock.
 */
package tv.douyu.retrofit.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.qietv.tm.kingcard.KingSimCardManager;
import com.tencent.tv.qie.base.SoraApplication;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.SocketException;
import java.util.List;

import retrofit2.Retrofit;

import tv.douyu.control.api.APIHelper;
import tv.douyu.guess.mvc.bean.GuessCenterResultBean;
import tv.douyu.guess.mvp.bean.GuessChartBean;
import tv.douyu.guess.mvp.bean.MineGuessModel;
import tv.douyu.guess.mvp.bean.MineGuessRecentBean;
import tv.douyu.misc.util.Dlog;
import tv.douyu.misc.util.PushUtil;
import tv.douyu.model.bean.BattleGiftInfoBean;
import tv.douyu.model.bean.FollowStateParent;
import tv.douyu.model.bean.Interlocution;
import tv.douyu.model.bean.MedalData;
import tv.douyu.model.bean.MedalGroup;
import tv.douyu.model.bean.NewSearchBean;
import tv.douyu.model.bean.NumBean;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.model.bean.Starting;
import tv.douyu.model.bean.TeamRankParent;
import tv.douyu.model.bean.Rtmp;
import tv.douyu.model.bean.TeamLike;
import tv.douyu.model.bean.VideoRecommendBean;
import com.tencent.tv.qie.room.common.bean.EquipResponeBean;
import tv.douyu.portraitlive.bean.GiftSendSuccessBean;
import com.tencent.tv.qie.net.retrofit.entity.HttpResult;
import tv.douyu.retrofit.subscribers.RequestSubscriber;
import com.tencent.tv.qie.usercenter.setting.bean.AnchorPushBean;
import tv.douyu.user.manager.UserInfoManger;

/**
 * Construction is private; the single instance is created on first getInstance, which also
 * installs the global RxJava error handler.
 */
public class HttpMethods {

    /**
     * Shared by all callers and overwritten on each getInstance call; a request sends whatever
     * value this held when its method built the call.
     */
    private static String token;
    /**
     * Public and mutable; read when the singleton is first built and again whenever a switch
     * method reassigns it.
     */
    public static String BASE_URL = "https://api.media-host.example/";

    /**
     * Replaced rather than mutated by updateRetrofit; apiService must be recreated from it
     * afterwards, or calls keep going to the old base URL.
     */
    private Retrofit retrofit;
    private static final int maxRetries = 18;
    /**
     * Filled lazily by getDVCode and reused for the life of the process.
     */
    private static String dvCode;
    private APIService apiService;

    //切换测试/正式接口地址
    public static void switchAPi(boolean isTestApi) {
        // The class lock keeps the URL write and the rebuild together so two concurrent switches
        // cannot interleave; updateRetrofit must run before createApiService, which reads the new
        // retrofit field.
        synchronized (HttpMethods.class) {
            if (!isTestApi) {
                BASE_URL = "http://www.dev.media-portal.example/";
            } else {
                BASE_URL = "https://api.media-host.example/";
            }
            HttpMethods httpMethods = getInstance();
            httpMethods.updateRetrofit();
            httpMethods.createApiService();
        }
    }

    public static void switchAPISource(boolean isBackUpSource) {
        synchronized (HttpMethods.class) {
            if (isBackUpSource) {
                // the backup source is the same host, and keeps https for the token it carries
                BASE_URL = "https://api.media-host.example/";
            } else {
                BASE_URL = "https://api.media-host.example/";
            }
            // Same rebuild order as switchAPi: swap the base URL, then regenerate the service from
            // the new Retrofit.
            HttpMethods httpMethods = getInstance();
            httpMethods.updateRetrofit();
            httpMethods.createApiService();
        }
    }

    private HttpMethods() {
        // Installs a process-wide handler for errors RxJava cannot deliver, such as ones raised
        // after a stream was disposed; without a handler RxJava hands them to the thread's
        // uncaught-exception handler, which by default ends the app. The constructor runs once, so
        // this is set once.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable e) throws Exception {
                // UndeliverableException only wraps the real error, so the checks below test its
                // cause.
                if (e instanceof UndeliverableException) {
                    e = e.getCause();
                }
                // Network failures and interruptions are expected when a request is cancelled
                // mid-flight, so they are dropped silently.
                if ((e instanceof IOException) || (e instanceof SocketException)) {
                    return;
                }
                if (e instanceof InterruptedException) {
                    return;
                }
                // Null pointer, illegal argument and illegal state errors are also dropped rather
                // than rethrown.
                if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                    return;
                }
                if (e instanceof IllegalStateException) {
                    return;
                }
                // Any other error is logged as a warning and not rethrown.
                Dlog.w("Undeliverable exception received, not sure what to do" + e.toString());
            }
        });
        // Built from BASE_URL as it stands when the singleton is first created.
        retrofit = RetrofitProvider.buildRetrofit(BASE_URL);
        createApiService();
    }

    /**
     * RetrofitProvider.withBaseUrl yields the Retrofit to use for the current BASE_URL, and that
     * result replaces the field.
     */
    private void updateRetrofit() {
        retrofit = RetrofitProvider.withBaseUrl(retrofit, BASE_URL);
    }

    private void createApiService() {
        apiService = retrofit.create(APIService.class);
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, thread-safely, on first access to this nested
     * class, with no explicit locking.
     */
    private static class SingletonHolder {
        private static final HttpMethods INSTANCE = new HttpMethods();
    }


    /**
     * Refreshes the shared token on every call, so a login or logout takes effect for requests
     * built after the next getInstance.
     */
    public static HttpMethods getInstance() {
        token = UserInfoManger.getInstance().getToken();
        return SingletonHolder.INSTANCE;
    }


    /**
     * 通常方法调用，线程调度
     */
    private <T> void subscribeOnIoObserveMain(Observable<T> observable, Observer observer) {
        // The request runs and is disposed on IO threads, and every event reaches the observer on
        // the Android main thread.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 用来统一处理Http的resultCode,并将HttpResult的Data部分剥离出来返回给subscriber
     *
     * @param <T> Subscriber真正需要的数据类型，也就是Data部分的数据类型
     */
    private class HttpResultFunc<T> implements Function<HttpResult<T>, T> {
        /**
         * A non-zero error code becomes an ApiException carrying the code as a string plus the
         * server message, which reaches onError; for example error 2 with message m throws
         * ApiException("2", m). Only error 0 passes getData downstream.
         */
        @Override
        public T apply(@NonNull HttpResult<T> result) throws Exception {
            if (result.getError() != 0) {
                throw new ApiException("" + result.getError(), result.getMsg());
            }
            return result.getData();
        }
    }

    /**
     * Computes once: the device token from APIHelper is Base64-encoded with NO_WRAP, so it has no
     * line breaks and can go in a header, then cached in dvCode. An empty cached value counts as
     * absent and is recomputed.
     */
    public static String getDVCode(Context context) {
        if (TextUtils.isEmpty(dvCode)) {
            String deviceToken = APIHelper.getDeviceTokenNotNull();
            dvCode = new String(Base64.encode(deviceToken.getBytes(), Base64.NO_WRAP));
        }
        return dvCode;
    }

    /**
     * 用来统一处理http请求执行线程
     */
    public <T> Observable<T> doRequestAsync(Observable<T> observable) {
        // Only sets schedulers; the caller still subscribes and handles lifecycle.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * =====================电竞业务逻辑=====================
     **/

    /**
     * 鹰眼查询个人狀態
     */
    public void getMineGuessInfo(RequestSubscriber<HttpResult<MineGuessModel>> httpSubscriber) {
        // Order matters: bindUntilEvent completes the stream when the activity is destroyed, map
        // unwraps the envelope and throws on an error code, and subscribeOnIoObserveMain then
        // subscribes. The subscriber must supply an activity provider.
        subscribeOnIoObserveMain(
                apiService.getMineGuessInfo(token)
                        .compose(httpSubscriber.getActivityProvider().bindUntilEvent(ActivityEvent.DESTROY))
                        .map(new HttpResultFunc<>())
                , httpSubscriber);
    }

    /**
     * 根据时间时间查询 个人竞猜信息
     */
    public void getMineGuessRecently(RequestSubscriber<HttpResult<MineGuessRecentBean>> httpSubscriber, int page) {
        // Uses the fragment provider, so this subscriber must be built with one; the stream
        // completes on the fragment's DESTROY.
        subscribeOnIoObserveMain(
                apiService.getMineGuessRecently(token, page)
                        .compose(httpSubscriber.getFragmentProvider().bindUntilEvent(FragmentEvent.DESTROY))
                        .map(new HttpResultFunc<>())
                , httpSubscriber);
    }

    /**
     * 根据id查询直播间信息
     */
    public void getRoomByRoomId(RequestSubscriber<HttpResult<RoomBean>> httpSubscriber, String roomId, String cdn) {
        // The cdn argument goes through KingSimCardManager.getLine before it is sent; no token is
        // sent.
        subscribeOnIoObserveMain(
                apiService.getRoomByRoomId(roomId, KingSimCardManager.getLine(cdn))
                        .compose(httpSubscriber.getActivityProvider().bindUntilEvent(ActivityEvent.DESTROY))
                        .map(new HttpResultFunc<>())
                , httpSubscriber);
    }

    /**
     * 鹰眼查询个人收益曲线
     */
    public void guessYieldCurve(RequestSubscriber<HttpResult<List<GuessChartBean>>> httpSubscriber, int type, int date) {
        // type and date are forwarded as integers in the form body together with the cached token.
        subscribeOnIoObserveMain(
                apiService.guessYieldCurve(token, type, date)
                        .compose(httpSubscriber.getActivityProvider().bindUntilEvent(ActivityEvent.DESTROY))
                        .map(new HttpResultFunc<>())
                , httpSubscriber);
    }

    /**
     * 根据id 给用户分享赠币
     */
    public void guessShareAward(RequestSubscriber<HttpResult<String>> httpSubscriber, int type, String id) {
        // The caller's id is sent as betting_id.
        subscribeOnIoObserveMain(
                apiService.guessShareAward(token, type, id)
                        .compose(httpSubscriber.getActivityProvider().bindUntilEvent(ActivityEvent.DESTROY))
                        .map(new HttpResultFunc<>())
                , httpSubscriber);
    }

    /**
     * 星游 ego 礼物赠送
     */
    public void sendEganGift(RequestSubscriber<HttpResult<GiftSendSuccessBean>> httpSubscriber, String gid, String did, String rid) {

        // The device code fills both the User-Device header and the dy form field, and the referer
        // header is a fixed string; getDVCode encodes once and serves the cached value to both.
        subscribeOnIoObserveMain(
                apiService.sendEganGift("https://api.media-host.example", getDVCode(SoraApplication.getInstance()),token, gid, did, rid, getDVCode(SoraApplication.getInstance()))
                        .compose(httpSubscriber.getActivityProvider().bindUntilEvent(ActivityEvent.DESTROY))
                        .map(new HttpResultFunc<>())
                , httpSubscriber);
    }

    /**
     * 星游 道具列表
     *
     * @param rid            房间id
     */
    public void getUserEquipInfo(RequestSubscriber<HttpResult<EquipResponeBean>> httpSubscriber, String rid) {
        // Fragment-bound like sendEquip below; rid is the only caller-supplied value.
        subscribeOnIoObserveMain(
                apiService.getUserEquip(token, rid)
                        .compose(httpSubscriber.getFragmentProvider().bindUntilEvent(FragmentEvent.DESTROY))
                        .map(new HttpResultFunc<>())
                , httpSubscriber);
    }

    /**
     * 发送道具
     *
     * @param pid            道具id
     * @param rid            房间id
     */
    public void sendEquip(RequestSubscriber<HttpResult<EquipResponeBean>> httpSubscriber, String pid, String rid) {
        // ct is always the string "1" here, and dy carries the Base64 device code.
        subscribeOnIoObserveMain(
                apiService.sendEquip(token, pid, rid, "1", getDVCode(SoraApplication.getInstance()))
                        .compose(httpSubscriber.getFragmentProvider().bindUntilEvent(FragmentEvent.DESTROY))
                        .map(new HttpResultFunc<>())
                , httpSubscriber);
    }


    /**
     * Returns a cold Observable with no scheduler or lifecycle binding; the request is sent only
     * when the caller subscribes, on the caller's chosen thread.
     */
    public Observable<List<VideoRecommendBean>> loadMatchVideoPlayBackInfo(String gameId) {
        return apiService.getPlayBackVideoInfo(gameId)
                .map(new HttpResultFunc<>());
    }

    /**
     * page and pagesize go to the server as given, with the cached token.
     */
    public void getPushAnchorList(RequestSubscriber<HttpResult<List<AnchorPushBean>>> subscriber, String page, String pagesize) {
        subscribeOnIoObserveMain(
                apiService.getPushAnchorList(token, page, pagesize)
                        .compose(subscriber.getActivityProvider().bindUntilEvent(ActivityEvent.DESTROY))
                        .map(new HttpResultFunc<>())
                , subscriber);
    }

    /**
     * Activity-bound; anchor_uid and roomid are posted as given with the cached token.
     */
    public void setPushAnchorSwitch(RequestSubscriber<HttpResult<String>> subscriber, String anchor_uid, String roomid) {
        subscribeOnIoObserveMain(
                apiService.setPushAnchorSwitch(token, anchor_uid, roomid)
                        .compose(subscriber.getActivityProvider().bindUntilEvent(ActivityEvent.DESTROY))
                        .map(new HttpResultFunc<>())
                , subscriber);
    }

    /**
     * No token is sent; the stream ends with the subscriber's fragment.
     */
    public void getGuessCoinSupplyNum(RequestSubscriber<HttpResult<NumBean>> subscriber) {
        subscribeOnIoObserveMain(
                apiService.getGuessCoinSupplyNum()
                        .compose(subscriber.getFragmentProvider().bindUntilEvent(FragmentEvent.DESTROY))
                        .map(new HttpResultFunc<>())
                , subscriber);
    }



    /**
     * Unlike its neighbours, this stream is not bound to a lifecycle event; it ends only on
     * completion, error or disposal by the subscriber.
     */
    public void getGamePKCList(RequestSubscriber<HttpResult<BattleGiftInfoBean>> subscriber,String game_id) {
        subscribeOnIoObserveMain(
                apiService.getGamePKCList(game_id)
                        .map(new HttpResultFunc<>())
                , subscriber);
    }


    /**
     * From here on, methods return cold Observables that the caller must schedule and subscribe;
     * each maps the envelope so an error code surfaces as ApiException.
     */
    public Observable<MedalData> medalData() {
        return apiService.medal(token).map(new HttpResultFunc<>());
    }

    public Observable<MedalGroup> medalDetail(String eid) {
        return apiService.medalDetail(eid, token).map(new HttpResultFunc<>());
    }

    public Observable<NewSearchBean> getSearchResult(String keyword, @Nullable String type, int page) {
        // Reads the token from UserInfoManger at call time instead of the shared field; type may
        // be null.
        return apiService.getSearchResult(keyword, type, page,UserInfoManger.getInstance().getToken()).map(new HttpResultFunc<>());
    }

    /**
     * Not mapped: the caller receives the full HttpResult and must check its error code itself,
     * since no ApiException is raised here.
     */
    public Observable<HttpResult<String>> medalWearOrTake(String eid, int type) {
        return apiService.medalWearOrTake(token, type, eid);
    }

    public Observable<TeamLike> teamLikeInfo(String game_id) {
        return apiService.teamLikeInfo(token, game_id).map(new HttpResultFunc<>());
    }

    public Observable<String> likeTeam(String game_id, String team_id) {
        return apiService.likeTeam(token, game_id, team_id).map(new HttpResultFunc<>());
    }

    /**
     * The cdn is resolved through KingSimCardManager.getLine and PushUtil.getToken() is sent as
     * device_id; time and sign pass through unchanged as _t and sign.
     */
    public Observable<Rtmp> getRtmp(String room_id, String cdn, String time, String sign) {
        return apiService.getRtmp(room_id, token, KingSimCardManager.getLine(cdn), PushUtil.getToken(), time, sign).map(new HttpResultFunc<>());
    }

    /**
     * Same request as getRtmp, but bound to the activity's DESTROY and delivered on the main
     * thread after running on IO.
     */
    public void rtmpWithCallback(RequestSubscriber<Rtmp> subscriber, String room_id, String cdn, String time, String sign) {
        subscribeOnIoObserveMain(
                apiService.getRtmp(room_id, token, KingSimCardManager.getLine(cdn), PushUtil.getToken(), time, sign).compose(subscriber.getActivityProvider().bindUntilEvent(ActivityEvent.DESTROY))
                        .map(new HttpResultFunc<>())
                , subscriber);
    }

    /**
     * 鹰眼竞猜界面请求列表
     */
    public Observable<GuessCenterResultBean> getGuessList(String classNumber, String page) {
        // No token is sent for this list.
        return apiService.getGuessList(classNumber, page).map(new HttpResultFunc<>());
    }

    /**
     * 直播界面竞猜接口通道添加
     */
    public Observable<GuessCenterResultBean> getRoomGuessList(String room_id, String tag) {
        // Always sends the literal version "3.1.0", whatever the installed app version that
        // answerGameIndex sends.
        return apiService.getRoomGuessList(room_id, tag, "3.1.0", token).map(new HttpResultFunc<>());
    }


    public Observable<List<String>> competitionShareUlrs(String id) {
        return apiService.competitionShareUlrs(id).map(new HttpResultFunc<>());
    }

    /**
     * 答题闯关接口
     */
    public Observable<Interlocution> answerGameIndex() {
        // version comes from SoraApplication.versionName.
        return apiService.answerGameIndex(token, SoraApplication.versionName).map(new HttpResultFunc<>());
    }

    public Observable<String> answerGameInvite(String invitationCode) {
        return apiService.answerGameInvite(token, invitationCode).map(new HttpResultFunc<>());
    }

    public Observable<FollowStateParent> follow() {
        return apiService.follow(token).map(new HttpResultFunc<>());
    }

    /**
     * Neither this nor starting sends a token; both pass their ids straight through as query
     * values.
     */
    public Observable<TeamRankParent> ranks(String columnId, String key) {
        return apiService.ranks(columnId, key).map(new HttpResultFunc<>());
    }

    public Observable<Starting> starting(String columnId, String matchId) {
        return apiService.starting(columnId, matchId).map(new HttpResultFunc<>());
    }

}
