/*
 * Does the vote screen's network and image work on RxJava and hands each result to the attached
 * VoteView on the main thread. submitVote posts the vote and holds back both success and early
 * failure until about 800 ms after the request. checkVoteStatus asks the server whether the user
 * has already voted. createShareImage downloads a picture and draws it, with text, onto a bundled
 * background to make the share image. Requests are registered through addUtilDestroy, and the 800
 * ms timer is disposed in detachView.
 */
package tv.douyu.features.vote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.tortavan.imagestitcher.Image;
import com.tortavan.imagestitcher.Stitcher;
import com.tortavan.imagestitcher.Text;
import com.tencent.tv.qie.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.Timed;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

import tv.douyu.base.android.BasePresenter;
import com.tencent.tv.qie.util.RxUtil;
import tv.douyu.model.bean.Vote;
import tv.douyu.model.bean.VoteShare;
import tv.douyu.model.bean.VoteStatus;
import tv.douyu.retrofit.http.ErrorUtil;
import tv.douyu.retrofit.http.HttpMethods;
import tv.douyu.user.manager.UserInfoManger;
import com.tencent.tv.qie.match.RxImageDownLoader;

public class VotePresenter extends BasePresenter<VoteView> {

    private final HttpMethods httpMethods;
    private Context context;
    /**
     * Handle of the 800 ms gate in submitVote; while it is not disposed, failures are parked in
     * error and hasError instead of being shown.
     */
    private Disposable timerDisposable;
    /**
     * A failure parked by submitVote's error consumer before the timer fired; the timer reports it
     * when the gate opens.
     */
    private Throwable error;
    private boolean hasError;

    VotePresenter(HttpMethods httpadapter, Context context) {
        this.hasError = false;
        this.httpMethods = httpadapter;
        this.context = context;
    }

    /**
     * true skips the status check and submits at once. false checks the server first and, through
     * the view's onCheckSuccess, submits only when no vote is found.
     */
    void submitOrCheckStatus(boolean loggedIn, String targetId) {
        if (loggedIn) {
            submitVote(targetId);
        } else {
            checkVoteStatus();
        }
    }

    void submitVote(String targetId) {
        // Clears any failure from an earlier attempt so it cannot be reported for this one.
        hasError = false;
        error = null;
        // Disposing the earlier timer means a repeated call never leaves two gates reporting.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        // Reports an error that arrived before the 800 ms timer fired
        timerDisposable = Observable.timer(800, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        // When the timer fires, a parked error is shown if the view is still
                        // attached. After this single emission the timer completes and its
                        // subscription counts as disposed, which switches the error consumer below
                        // to reporting directly.
                        if (hasError && error != null && isViewAttached()) {
                            getView().onFail(ErrorUtil.errorMessage(error));
                        }
                    }
                });
        addUtilDestroy(
                httpMethods.vote(UserInfoManger.getInstance().getToken(), targetId)
                        .subscribeOn(Schedulers.io())
                        .timeInterval()
                        .map(new Function<Timed<Vote>, Vote>() {
                            @Override
                            public Vote apply(@NonNull Timed<Vote> timed) throws Exception {
                                // timeInterval gives the time since subscription. So a response
                                // after 300 ms gets a 500 ms sleep and reaches the view at about
                                // 800 ms, while a response after 1200 ms passes at once.
                                long voteTime = timed.time(TimeUnit.MILLISECONDS);
                                Timber.d("voteTimeis--->%d", voteTime);
                                // Deliver the result no earlier than 800 ms after the request
                                if (voteTime < 800) {
                                    // Runs on the io scheduler chosen by subscribeOn above, so the
                                    // wait does not block the main thread.
                                    Thread.sleep(800 - voteTime);
                                }
                                return timed.value();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Vote>() {
                            @Override
                            public void accept(@NonNull Vote vote) throws Exception {
                                Timber.d("onAccept--->%s", vote);
                                if (isViewAttached()) {
                                    getView().voteSuccess(vote);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                RxUtil.OnErrorLogger.accept(throwable);
                                // Example: a failure at 300 ms finds the timer live and is parked
                                // until 800 ms, while a failure at 1000 ms finds it disposed and
                                // is shown at once. Either way, a failure never reaches the user
                                // before the success delay.
                                if (timerDisposable == null || timerDisposable.isDisposed()) {
                                    if (isViewAttached()) {
                                        getView().onFail(ErrorUtil.errorMessage(throwable));
                                    }
                                } else {
                                    hasError = true;
                                    error = throwable;
                                }
                            }
                        }));

    }

    void createShareImage(final String name, final SHARE_MEDIA media, final VoteShare share) {
        // share must be non-null, because its picture URL and name are read without checks.
        addUtilDestroy(
                new RxImageDownLoader()
                        .download(share.getBig_pic())
                        .map(new Function<Bitmap, Bitmap>() {
                            @Override
                            public Bitmap apply(@NonNull Bitmap bitmap) throws Exception {
                                // The downloaded picture is placed at left 0, top 373 of the
                                // background.
                                Image img = new Image.Builder()
                                        .source(bitmap)
                                        .left(0)
                                        .top(373)
                                        .build();
                                Text shareText = new Text.Builder()
                                        .text(share.getName())
                                        .textColor(context.getResources().getColor(R.color.black))
                                        .textSize(27)
                                        .font(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD))
                                        .x(72)
                                        .y(490)
                                        .build();

                                Paint shareTextPaint = new Paint();
                                shareTextPaint.setTextSize(30);
                                shareTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD));
                                Rect shareTextBound = new Rect();
                                // The name is measured with a size-30 bold paint, and its width
                                // sets where the separator dot and the nickname start on the same
                                // row.
                                shareTextPaint.getTextBounds(share.getName(), 0, share.getName().length(), shareTextBound);

                                // The dot follows the name. For a name measured 200 wide, the dot
                                // starts at x 272 and the nickname at 272 plus the dot's width
                                // plus 17.
                                Text shareDotText = new Text.Builder()
                                        .text(" ● ")
                                        .textColor(context.getResources().getColor(R.color.black))
                                        .textSize(17)
                                        .font(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD))
                                        .x(72 + shareTextBound.width())
                                        .y(485)
                                        .build();

                                Paint shareDotPaint = new Paint();
                                shareDotPaint.setTextSize(7);
                                shareDotPaint.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD));
                                Rect shareDotBound = new Rect();
                                shareDotPaint.getTextBounds(" ● ", 0, " ● ".length(), shareDotBound);
                                Timber.d("handleImg--->%s %s", shareTextBound, shareDotBound);


                                Text shareName = new Text.Builder()
                                        .text(UserInfoManger.getInstance().getUserInfoElemS("nickname"))
                                        .textColor(context.getResources().getColor(R.color.colorRed))
                                        .textSize(27)
                                        .font(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD))
                                        .x(72 + shareTextBound.width() + shareDotBound.width() + 17)
                                        .y(490)
                                        .build();

                                // The trimmed nickname starts a second row at x 36, y 1066. Its
                                // measured width places the following text 2 units after it, so a
                                // 150-wide nickname puts that text at x 188.
                                String voteFor = UserInfoManger.getInstance().getUserInfoElemS("nickname").trim();
                                Text shareVoteFor = new Text.Builder()
                                        .text(voteFor)
                                        .textColor(context.getResources().getColor(R.color.white))
                                        .textSize(30)
                                        .font(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD))
                                        .x(36)
                                        .y(1066)
                                        .build();
                                Paint voteForPaint = new Paint();
                                voteForPaint.setTextSize(30);
                                voteForPaint.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD));
                                Rect voteForBound = new Rect();
                                voteForPaint.getTextBounds(voteFor, 0, voteFor.length(), voteForBound);
                                // The name passed in by the fragment, with a fixed one-character
                                // prefix, drawn in the yellow colour resource.
                                Text shareTo = new Text.Builder()
                                        .text("为" + name)
                                        .textColor(context.getResources().getColor(R.color.colorYellow))
                                        .textSize(30)
                                        .font(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD))
                                        .x(36 + voteForBound.width() + 2)
                                        .y(1066)
                                        .build();

                                // The background comes from the app's assets. A mutable ARGB_8888
                                // copy of the decoded bitmap is made so it can be drawn onto, and
                                // the stream is closed even if decoding fails.
                                InputStream bgStream = context.getResources().getAssets().open("bg_change.png");
                                Bitmap bg;
                                try {
                                    bg = BitmapFactory.decodeStream(bgStream).copy(Bitmap.Config.ARGB_8888, true);
                                } finally {
                                    bgStream.close();
                                }
                                Stitcher stitcher = new Stitcher.Builder()
                                        .bg(bg)
                                        .text(shareText)
                                        .text(shareName)
                                        .text(shareVoteFor)
                                        .text(shareTo)
                                        .text(shareDotText)
                                        .image(img)
                                        .build();
                                // The stitched bitmap goes to the view's onShare together with the
                                // media and share data it was requested for; download or drawing
                                // errors are only logged.
                                return stitcher.stitch();
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Bitmap>() {
                            @Override
                            public void accept(@NonNull Bitmap bitmap) throws Exception {
                                if (isViewAttached()) {
                                    getView().onShare(media, share, bitmap);
                                }
                                Timber.d("accept--->%s", bitmap);
                            }
                        }, RxUtil.OnErrorLogger)
        );
    }

    /**
     * Each status response is timestamped and passed through scan, whose accumulator keeps the
     * earlier value, so every emission carries the first response; map then drops the timestamp.
     */
    void checkVoteStatus() {
        addUtilDestroy(httpMethods.voteStatus(UserInfoManger.getInstance().getToken())
                .timestamp()
                .scan(new BiFunction<Timed<VoteStatus>, Timed<VoteStatus>, Timed<VoteStatus>>() {
                    @Override
                    public Timed<VoteStatus> apply(@NonNull Timed<VoteStatus> old, @NonNull Timed<VoteStatus> aNew) throws Exception {
                        Timber.d("applyTime---->%s  %s", old, aNew);
                        return old;
                    }
                })
                .map(new Function<Timed<VoteStatus>, VoteStatus>() {
                    @Override
                    public VoteStatus apply(@NonNull Timed<VoteStatus> voteStatusTimed) throws Exception {
                        return voteStatusTimed.value();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VoteStatus>() {
                    @Override
                    public void accept(@NonNull VoteStatus voteStatus) throws Exception {
                        if (isViewAttached()) {
                            // An is_vote value of 2 counts as already voted; any other value lets
                            // the fragment go on to submit.
                            getView().onCheckSuccess(voteStatus.getIs_vote() == 2);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            // Status failures go to onCheckStatusFail, which the fragment routes
                            // to its general failure handling.
                            getView().onCheckStatusFail(ErrorUtil.errorMessage(throwable));
                        }
                    }
                }));
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Stopping the timer on detach keeps it from reporting a parked error to a departed view;
        // the request subscriptions are not touched here.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }
}
