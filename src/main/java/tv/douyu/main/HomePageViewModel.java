package tv.douyu.main;

import androidx.lifecycle.MediatorLiveData;
import android.content.Context;
import android.content.SharedPreferences;

import com.torvevia.tv.utils.jupush.lib.util.JPush;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.RxUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

import tv.douyu.control.api.DefaultStringCallback;
import tv.douyu.home.live.bean.GameTypeBean;
import tv.douyu.misc.util.Dlog;
import tv.douyu.misc.util.PushUtil;
import tv.douyu.user.UserAPI;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.eventbus.LoginStateRefreshEvent;

/**
 * Holds the home page's network and timer results as LiveData. Failures are wrapped in a QieResult
 * with the error code and message, so observers read one stream for both outcomes.
 */
public class HomePageViewModel extends BaseViewModel {
    private Disposable countDownDisposable;
    private MediatorLiveData<QieResult<List<GameTypeBean>>> columnListLiveData = new MediatorLiveData<>();
    private MediatorLiveData<QieResult<List<String>>> searchKeywordLiveData = new MediatorLiveData<>();
    private MediatorLiveData countDownLiveData = new MediatorLiveData();
    private MediatorLiveData<QieResult<Integer>> unreadNumLiveData = new MediatorLiveData<>();
    private MediatorLiveData<String> stringLiveData = new MediatorLiveData<>();
    private MediatorLiveData<QieResult<String>> bindCardLiveData = new MediatorLiveData<>();

    MediatorLiveData<QieResult<String>> getBindCardLiveData() {
        return bindCardLiveData;
    }

    MediatorLiveData<QieResult<List<String>>> getSearchKeywordLiveData() {
        return searchKeywordLiveData;
    }

    MediatorLiveData<QieResult<List<GameTypeBean>>> getColumnListLiveData() {
        return columnListLiveData;
    }

    MediatorLiveData getCountDownLiveData() {
        return countDownLiveData;
    }

    MediatorLiveData<QieResult<Integer>> getUnreadNumLiveData() {
        return unreadNumLiveData;
    }

    MediatorLiveData<String> getStringLiveData() {
        return stringLiveData;
    }

    void startCountDown() {
        // Any pending countdown is disposed first, so each call restarts the 600-second
        // (10-minute) wait and only one timer is alive.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
            countDownDisposable = null;
        }
        countDownDisposable = RxUtil.delay(600L, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long dur) {
                Timber.d("countDownHome---->  run");
                if (countDownLiveData != null) {
                    // Only the emission matters; observers receive null as the value. postValue
                    // works from any thread.
                    countDownLiveData.postValue(null);
                }
            }
        }, RxUtil.OnErrorLogger);
    }

    /**
     * 获取栏目列表
     */
    void loadColumnList() {
        QieNetClient.getIns()
                .put()
                .POST("app_api/v10/getColumnList", new QieHttpResultListener<QieResult<List<GameTypeBean>>>(getHttpListenerList()) {
                    @Override
                    protected void onQieSuccess(@NotNull QieResult<List<GameTypeBean>> result) {
                        // setValue must run on the main thread, unlike the postValue used
                        // elsewhere. Both branches here depend on the listener calling back there.
                        columnListLiveData.setValue(result);
                    }

                    @Override
                    public void onFailure(int error, String message) {
                        QieResult<List<GameTypeBean>> qieResult = new QieResult();
                        qieResult.setError(error);
                        qieResult.setMsg(message);
                        columnListLiveData.setValue(qieResult);
                    }
                });
    }

    void checkLogin(String token) {
        QieNetClient.getIns()
                .put("token", token)
                .GET("app_api/v12/check_login", new QieHttpResultListener<QieResult<Integer>>(getHttpListenerList()) {
                    @Override
                    protected void onQieSuccess(@NotNull QieResult<Integer> result) {
                        // The null check must come before comparing to 1, because unboxing a null
                        // Integer would throw. Any other value means not logged in, and nothing
                        // happens.
                        if (result.getData() != null && result.getData() == 1) {
                            // The JPush registration id is attached to the analytics profile only
                            // after the server confirms the login.
                            SensorsManager.profileAppendSingleSet("jgId", JPush.getInstance().registrationId());
                            registerJPushTags();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                    }
                });
    }

    private void registerJPushTags() {
        // Login-state subscribers are notified before any push setup is done.
        EventBus.getDefault().post(new LoginStateRefreshEvent());
        UserAPI.addTag(this, UserInfoManger.getInstance().getToken(),
                PushUtil.getToken(), JPush.getInstance().registrationId(), new DefaultStringCallback());
        // Both flags live in the "notify" preferences and default to true, so a key that was never
        // set counts as enabled.
        SharedPreferences sharedPreferences = SoraApplication.getInstance().getSharedPreferences("notify", Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("competition_setup", true)) {
            JPush.getInstance().setAlias(132, UserInfoManger.getInstance().getUid());
        }
        Dlog.i(Thread.currentThread().getName() + "****************************");
        if (sharedPreferences.getBoolean("follow_setup", true)) {
            JPush.getInstance().addTags(524, Collections.singleton("qie_follow"));
        }
        // The server records the registration id with device_type "android". The success result is
        // ignored.
        QieNetClient.getIns()
                .putToken()
                .put("registration_id", JPush.getInstance().registrationId())
                .put("device_type", "android")
                .POST("app_api/v9/jpush_add_tags", new QieEasyListener<String>(this) {
                    @Override
                    protected void onQieSuccess(@NotNull QieResult<String> result) {
                    }
                });

    }

    /**
     * 获取搜索关键词
     */
    void loadSearchKeywords() {
        QieNetClient.getIns()
                .put()
                .GET("app_api/v12/get_search_keyword", new QieHttpResultListener<QieResult<List<String>>>(getHttpListenerList()) {
                    @Override
                    protected void onQieSuccess(@NotNull QieResult<List<String>> result) {
                        searchKeywordLiveData.postValue(result);
                    }

                    @Override
                    public void onFailure(int error, String message) {
                        Timber.d("onFailure--->  %s", message);
                        QieResult<List<String>> qieResult = new QieResult();
                        qieResult.setError(error);
                        qieResult.setMsg(message);
                        searchKeywordLiveData.postValue(qieResult);
                    }
                });
    }

    /**
     * 获取未读消息数
     */
    void loadUnreadNum() {
        // Uses the token currently stored for the user, not one passed in, so an empty token goes
        // out when logged out.
        QieNetClient.getIns()
                .put("token", UserInfoManger.getInstance().getToken())
                .GET("app_api/v12/get_unread_num", new QieHttpResultListener<QieResult<Integer>>(getHttpListenerList()) {
                    @Override
                    protected void onQieSuccess(@NotNull QieResult<Integer> result) {
                        unreadNumLiveData.postValue(result);
                    }

                    @Override
                    public void onFailure(int error, String message) {
                        QieResult<Integer> qieResult = new QieResult();
                        qieResult.setError(error);
                        qieResult.setMsg(message);
                        unreadNumLiveData.postValue(qieResult);
                    }
                });
    }

    /**
     * cid and token are sent exactly as given by the caller. The result or the wrapped failure
     * goes to bindCardLiveData.
     */
    void bindUserCard(String cid, String token) {
        QieNetClient.getIns()
                .put("token", token)
                .put("cid", cid)
                .POST("app_api/v12/bind_user_card", new QieHttpResultListener<QieResult<String>>(getHttpListenerList()) {
                    @Override
                    protected void onQieSuccess(@NotNull QieResult<String> result) {
                        Timber.d("uploadCid----->  %s", result.getData());
                        bindCardLiveData.postValue(result);
                    }

                    @Override
                    public void onFailure(int error, String message) {
                        Timber.d("uploadCidonFailure----->  %s", message);
                        QieResult<String> qieResult = new QieResult();
                        qieResult.setError(error);
                        qieResult.setMsg(message);
                        bindCardLiveData.postValue(qieResult);
                    }
                });
    }
}
