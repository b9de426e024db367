/*
 * Drives a score-setup screen: three network calls push, close or fetch a room's scoreboard and
 * report back through ScoreSetupView, while a local timer changes a shared remainingTime value and
 * pushes each change to the view via onTimeChange. Server replies carry a JSON object whose
 * "scoreboard" field is parsed into a ScoreBean. Every view callback first checks isViewAttached,
 * so replies or ticks that arrive after the view detaches are dropped. A typical flow is pullScore
 * or updateScore returning a ScoreBean, then syncTimer on it to restart the timer, with stopTimer
 * cancelling ticking and zeroing the value.
 */
package tv.douyu.features.score_setup;

import com.alibaba.fastjson.JSON;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.RxUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.android.BasePresenter;
import tv.douyu.model.bean.ScoreBean;

class ScoreSetupPresenter extends BasePresenter<ScoreSetupView> {

    /**
     * Subscription of the running timer; every restart disposes the previous one first, so two
     * subscriptions never change remainingTime at once.
     */
    private Disposable timerDisposable;
    /**
     * Value the timer shows, counting down or up depending on the timer type; read through
     * getRemainingTime and zeroed by stopTimer.
     */
    private long remainingTime;

    /**
     * @param scoreBean 使用到其中的各项数据
     */
    void updateScore(String roomId, ScoreBean scoreBean) {
        // The whole ScoreBean is serialized to JSON and sent as the single "data" field.
        QieNetClient2.getIns()
                .put("data",JSON.toJSONString(scoreBean))
                .POST("room/update_score", new QieEasyListener2<String>() {

                    @Override
                    protected void onQieSuccess(@NotNull QieResult<String> result) {
                        // The reply data is itself a JSON string; its "scoreboard" member is
                        // parsed a second time into the updated ScoreBean handed to the view.
                        ScoreBean  scoreBean=JSON.parseObject(JSON.parseObject(result.getData()).getString("scoreboard"),ScoreBean.class);
                        if (isViewAttached()) {
                            getView().onUpdateSuccess(scoreBean);
                        }
                    }

                    @Override
                    protected void onFailure(@NotNull QieResult<String> result) {
                        // The base listener's failure handling runs first, then the server message
                        // is forwarded to the view.
                        super.onFailure(result);
                        if (isViewAttached()) {
                            getView().onUpdateFail(result.getMsg());
                        }
                    }
                });
    }

    void closeScore(String roomId) {
        QieNetClient2.getIns()
                .put()
                .POST("room/close_score", new QieEasyListener2<String>() {

                    @Override
                    protected void onQieSuccess(@NotNull QieResult<String> result) {
                        if (isViewAttached()) {
                            getView().onCloseSuccess();
                        }
                    }

                    @Override
                    protected void onFailure(@NotNull QieResult<String> result) {
                        super.onFailure(result);
                        if (isViewAttached()) {
                            getView().onCloseFail(result.getMsg());
                        }
                    }
                });
    }

    void pullScore(String roomId) {
        QieNetClient2.getIns()
                .put()
                .GET("room/pull_score/" + roomId, new QieEasyListener2<String>() {
                    @Override
                    protected void onQieSuccess(@NotNull QieResult<String> result) {
                        ScoreBean  scoreBean=JSON.parseObject(JSON.parseObject(result.getData()).getString("scoreboard"),ScoreBean.class);
                        if (isViewAttached()) {
                            getView().onFirstLoadSuccess(scoreBean);
                        }
                    }

                    @Override
                    protected void onFailure(@NotNull QieResult<String> result) {
                        super.onFailure(result);
                        if (isViewAttached()) {
                            getView().onFirstLoadError(result.getMsg());
                        }
                    }
                });
    }

    /**
     * 业务层收到设置计时器指令 显示计时器
     */
    void updateTimer(int timerType, long pullRequestTime, long time, int isPaused) {
        // Type 0 leaves both the running timer and remainingTime untouched.
        if (timerType == 0) {

        } else if (timerType == 2) {

            // Countdown start is the target time minus the time already elapsed, floored at zero;
            // time 90 with pullRequestTime 30 gives 60, while pullRequestTime 100 gives 0.
            remainingTime = (int) (time - pullRequestTime);
            if (remainingTime < 0) {
                remainingTime = 0;
            }
            // The start value is shown before any ticking, so the view updates even when the board
            // is paused.
            if (isViewAttached()) {
                getView().onTimeChange(remainingTime);
            }
            if (timerDisposable != null && !timerDisposable.isDisposed()) {
                timerDisposable.dispose();
            }

            // A paused board only shows the frozen value; no new timer starts, and the old one was
            // already cancelled above.
            if (isPaused != 1) {
                // countDown receives the unclamped difference; each emission decrements
                // remainingTime only while it is above zero, so the shown value stops at 0 and
                // never goes negative.
                timerDisposable = RxUtil.countDown((int) (time - pullRequestTime))
                        .subscribe(new Consumer<Long>() {
                                       @Override
                                       public void accept(Long aLong) throws Exception {
                                           if (remainingTime > 0) {
                                               remainingTime--;
                                           }
                                           if (isViewAttached()) {
                                               getView().onTimeChange(remainingTime);
                                           }
                                       }
                                   }, new Consumer<Throwable>() {
                                       @Override
                                       public void accept(Throwable throwable) throws Exception {
                                       }
                                   }, new Action() {
                                       @Override
                                       public void run() throws Exception {

                                       }
                                   }
                        );

            }
        } else if (timerType == 1) {
            // Count-up start adds the elapsed time to the base time, so time 100 with
            // pullRequestTime 5 starts at 105.
            remainingTime = (int) (pullRequestTime + time);
            if (remainingTime < 0) {
                remainingTime = 0;
            }
            if (isViewAttached()) {
                getView().onTimeChange(remainingTime);
            }
            if (timerDisposable != null && !timerDisposable.isDisposed()) {
                timerDisposable.dispose();
            }
            //isPaused==1 已经暂停了啊。。。无響應。。。。
            if (isPaused != 1) {
                timerDisposable = RxUtil.positiveTiming()
                        .subscribe(new Consumer<Long>() {
                                       @Override
                                       public void accept(Long aLong) throws Exception {
                                           // Every emission adds one, with no upper bound.
                                           remainingTime++;
                                           if (isViewAttached()) {
                                               getView().onTimeChange(remainingTime);
                                           }
                                       }
                                   }, new Consumer<Throwable>() {
                                       @Override
                                       public void accept(Throwable throwable) throws Exception {
                                       }
                                   }, new Action() {
                                       @Override
                                       public void run() throws Exception {

                                       }
                                   }
                        );
            }
        }
    }

    /**
     * Cancels any running timer and zeroes the value, so getRemainingTime returns 0 until
     * updateTimer runs again.
     */
    void stopTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        remainingTime = 0;
    }

    long getRemainingTime() {
        return remainingTime;
    }

    void syncTimer(ScoreBean scoreBean) {
        // The elapsed part is the gap between the server's first and latest request times, e.g.
        // 1000 and 1030 give 30, which updateTimer subtracts for a countdown or adds for a
        // count-up.
        updateTimer(scoreBean.timerType, scoreBean.php_time.pull_request_time- scoreBean.php_time.first_request_time ,
                scoreBean.time, scoreBean.isPaused);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
    }
}
