/*
 * Runs device scanning, a timed scan window, and the connect-then-fetch step that prepares a cast,
 * and exposes each result as LiveData to the fragment. Each operation keeps its own Disposable:
 * starting it again disposes the earlier run, and onCleared disposes all three. A scan posts
 * status 1 at once and status 2 when the countdown completes, and the fragment stops the scan on
 * status 2. play zips a device connection with a signed stream-address request into one
 * PlayWithDevice result.
 */
package tv.douyu.roompart.throw_screen;

import androidx.lifecycle.MutableLiveData;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.tortavan.lelink.LeLinkHolder;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.base.Status;
import com.tencent.tv.qie.util.MD5;
import com.tencent.tv.qie.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

import timber.log.Timber;

import tv.douyu.retrofit.http.HttpMethods;
import tv.douyu.user.manager.UserInfoManger;

public class ThrowScreenViewModel extends BaseViewModel {

    private MutableLiveData<ScanStatus> scanStatusLiveData = new MutableLiveData<>();
    private MutableLiveData<Status<List<LelinkServiceInfo>>> devicesLiveData = new MutableLiveData<>();
    private MutableLiveData<Status<PlayWithDevice>> playWithDeviceLiveData = new MutableLiveData<>();
    private Disposable scanDisposable;
    private Disposable playDisposable;
    private Disposable countDownDisposable;

    public MutableLiveData<ScanStatus> scanStatus(){
        return scanStatusLiveData;
    }

    public MutableLiveData<Status<List<LelinkServiceInfo>>> devicesData(){
        return devicesLiveData;
    }

    public MutableLiveData<Status<PlayWithDevice>> playWithDevice(){
        return playWithDeviceLiveData;
    }

    /**
     * Restarting disposes the running countdown first, so each new scan gets a full window and
     * only the latest countdown can post status 2.
     */
    private void startScanTimeout(){
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        // setValue must run on the main thread; startScan is called from the fragment's
        // startBusiness and from its reload button.
        scanStatusLiveData.setValue(new ScanStatus(1));
        countDownDisposable = RxUtil.countDown(5L).subscribe(
                time -> Timber.d("countDownTime---->  %s", String.valueOf(time)),
                RxUtil.OnErrorLogger,
                () -> scanStatusLiveData.postValue(new ScanStatus(2)));
    }

    public void startScan(){
        startScanTimeout();
        if (scanDisposable != null && !scanDisposable.isDisposed()) {
            scanDisposable.dispose();
        }

        // Each emission carries the current device list and replaces the previous one; an error
        // posts a failed Status with the throwable's message.
        scanDisposable = LeLinkHolder.getInstance().getLeLinkInstance().scan()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(serviceInfo -> {
                    devicesLiveData.postValue(new Status<>(true, serviceInfo));
                }, throwable -> {
                    devicesLiveData.postValue(new Status<>(false, throwable.getMessage()));
                });
    }

    public void stopScan(){
        if (scanDisposable != null && !scanDisposable.isDisposed()) {
            scanDisposable.dispose();
        }
    }

    public void play(LelinkServiceInfo serviceInfo, String roomId, String videoLine){
        if (playDisposable != null && !playDisposable.isDisposed()) {
            playDisposable.dispose();
        }
        // The earlier play attempt is disposed even when these arguments are null, and in that
        // case no result is posted.
        if(serviceInfo == null || roomId == null){
            return;
        }
        // This time string is both signed and sent with the request, so the two use the same
        // value.
        final String time = String.valueOf((System.currentTimeMillis() / 60));
        // The signature is the MD5 of roomId, a fixed string, the user's uid and the time, joined
        // in that order.
        String sign = MD5.md5(String.format(Locale.ENGLISH, "%s%s%s%s", roomId, "API_SALT_PLACEHOLDER", UserInfoManger.getInstance().getUid(), time));
        Observable<LelinkServiceInfo> connectObservable = connectIfNeeded(serviceInfo);
        // zip emits only after both the connection and the stream-address reply arrive; a failure
        // in either posts one failed Status with that error's message.
        playDisposable = Observable.zip(connectObservable, HttpMethods.getInstance().getRtmp(roomId, videoLine, time, sign), PlayWithDevice::create)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deviceRtmp -> {
                    playWithDeviceLiveData.postValue(new Status<>(true, deviceRtmp));
                }, throwable -> {
                    playWithDeviceLiveData.postValue(new Status<>(false, throwable.getMessage()));
                });
    }

    /**
     * The check runs inside flatMap, so whether the device is already connected is decided at
     * subscription time; a connected device is emitted at once, and any other is connected first.
     */
    private Observable<LelinkServiceInfo> connectIfNeeded(LelinkServiceInfo serviceInfo){
        return Observable.just(serviceInfo)
                .flatMap(info -> {
                    if(LeLinkHolder.getInstance().getLeLinkInstance().connectedLelinkServiceInfos() != null &&
                            LeLinkHolder.getInstance().getLeLinkInstance().connectedLelinkServiceInfos().contains(info)){
                        return Observable.just(info);
                    }else {
                        return LeLinkHolder.getInstance().getLeLinkInstance().connect(info);
                    }
                });
    }

    @Override
    protected void onCleared() {
        // Disposes the countdown, the scan and any pending play request, so no LiveData is posted
        // after the ViewModel is cleared.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        stopScan();
        if (playDisposable != null && !playDisposable.isDisposed()) {
            playDisposable.dispose();
        }

        super.onCleared();
    }
}
