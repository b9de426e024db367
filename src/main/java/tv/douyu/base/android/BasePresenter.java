/*
 * MVP presenter base that ties RxJava disposables to the view's attachment. attachView starts the
 * YaRxDelegate and addUtilDestroy registers a Disposable with it. detachView ends the delegate
 * before the base class detaches the view.
 */
package tv.douyu.base.android;

import com.github.piasy.yamvp.rx.YaRxDelegate;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.disposables.Disposable;

public class BasePresenter<V extends BaseView> extends MvpBasePresenter<V> {

  private final YaRxDelegate mYaRxDelegate = new YaRxDelegate();

  protected BasePresenter() {
  }

  public boolean addUtilDestroy(Disposable disposable) {
    return mYaRxDelegate.addUtilDestroy(disposable);
  }

  @Override
  public void attachView(V view) {
    mYaRxDelegate.onCreate();
    super.attachView(view);
  }

  @Override
  public void detachView(boolean retainInstance) {
    mYaRxDelegate.onDestroy();

    super.detachView(retainInstance);
  }
}
