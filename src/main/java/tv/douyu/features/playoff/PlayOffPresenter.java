/*
 * Fetches the group list and each group's bracket on an IO thread and delivers the results to the
 * attached PlayOffView on the main thread. A successful group load then requests the first group's
 * bracket, so the view gets onPlayOffParents followed by onPlayOff. Every subscription goes into
 * one CompositeDisposable, which detachView disposes to cancel pending requests.
 */
package tv.douyu.features.playoff;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tv.douyu.base.android.BasePresenter;
import tv.douyu.model.bean.PlayOffData;
import tv.douyu.model.bean.PlayOffParent;
import tv.douyu.retrofit.http.ErrorUtil;
import tv.douyu.retrofit.http.HttpMethods;

class PlayOffPresenter extends BasePresenter<PlayOffView> {

  private final HttpMethods httpMethods;
  private CompositeDisposable disposables;

  PlayOffPresenter(HttpMethods httpMethods) {
    this.httpMethods = httpMethods;
    this.disposables = new CompositeDisposable();
  }

  void loadParents() {
    // No request is made when there is no view to receive it.
    if (!isViewAttached()) {
      return;
    }
    addUtilDestroy(httpMethods.playoffs().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<List<PlayOffParent>>() {
          @Override public void accept(@NonNull List<PlayOffParent> value) throws Exception {
            // The view may have been detached while the request ran, so it is checked again before
            // each callback.
            if (isViewAttached()) {
              getView().onPlayOffParents(value);
              // An empty list only produces onPlayOffParents, with no bracket request.
              if (value.size() > 0) {
                loadPlayOff(value.get(0).getKey());
              }
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(@NonNull Throwable throwable) throws Exception {
            if (isViewAttached()) {
              getView().onPlayOffParentsError(ErrorUtil.errorMessage(throwable));
            }
          }
        }));
  }

  /**
   * Recreates the container after detachView has set it to null, so a request started later is
   * still tracked.
   */
  @Override public boolean addUtilDestroy(Disposable disposable) {
    if (disposables == null) {
      disposables = new CompositeDisposable();
    }
    if (disposables != null) {
      disposables.add(disposable);
    }
    return true;
  }

  void loadPlayOff(String playKey) {
    addUtilDestroy(httpMethods.playoff(playKey)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<PlayOffData>() {
          @Override public void accept(@NonNull PlayOffData value) throws Exception {
            if (isViewAttached()) {
              getView().onPlayOff(value);
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(@NonNull Throwable throwable) throws Exception {
            if (isViewAttached()) {
              getView().onPlayOffError(ErrorUtil.errorMessage(throwable));
            }
          }
        }));
  }

  @Override public void detachView(boolean retainInstance) {
    super.detachView(retainInstance);
    // Disposing the container and dropping it makes the next addUtilDestroy start a new one.
    if (disposables != null) {
      disposables.dispose();
      disposables = null;
    }
  }
}
