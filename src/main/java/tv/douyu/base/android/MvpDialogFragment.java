/*
 * Dialog fragment that forwards each lifecycle callback to a Mosby FragmentMvpDelegate, always
 * after the matching super call. The delegate is created lazily on first use and drives the
 * presenter through the MvpDelegateCallback methods implemented here: createPresenter,
 * setPresenter, getPresenter and getMvpView. Subclasses only supply createPresenter and keep
 * calling super in any overridden callback.
 */
package tv.douyu.base.android;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.View;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.hannesdorfmann.mosby3.mvp.delegate.FragmentMvpDelegate;
import com.hannesdorfmann.mosby3.mvp.delegate.FragmentMvpDelegateImpl;
import com.hannesdorfmann.mosby3.mvp.delegate.MvpDelegateCallback;

public abstract class MvpDialogFragment<V extends MvpView, P extends MvpPresenter<V>> extends
    DialogFragment implements MvpView, MvpDelegateCallback<V, P> {

  protected FragmentMvpDelegate<V, P> mvpDelegate;

  protected P presenter;

  /**
   * Lazy creation lets whichever callback comes first build the delegate. The fragment passes
   * itself both as the fragment and as the delegate's callback.
   */
  @NonNull protected FragmentMvpDelegate<V, P> getMvpDelegate() {
    if (mvpDelegate == null) {
      mvpDelegate = new FragmentMvpDelegateImpl<>(this, this, true, true);
    }

    return mvpDelegate;
  }

  /**
   * Returns whatever the delegate last passed to setPresenter.
   */
  @Override @NonNull public P getPresenter() {
    return presenter;
  }

  @Override public void setPresenter(@NonNull P presenter) {
    this.presenter = presenter;
  }

  /**
   * This is an unchecked cast, so a subclass must itself implement V, or a ClassCastException
   * appears where the result is used.
   */
  @Override @NonNull public V getMvpView() {
    return (V) this;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    getMvpDelegate().onViewCreated(view, savedInstanceState);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    getMvpDelegate().onDestroyView();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getMvpDelegate().onCreate(savedInstanceState);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    getMvpDelegate().onDestroy();
  }

  @Override public void onPause() {
    super.onPause();
    getMvpDelegate().onPause();
  }

  @Override public void onResume() {
    super.onResume();
    getMvpDelegate().onResume();
  }

  @Override public void onStart() {
    super.onStart();
    getMvpDelegate().onStart();
  }

  @Override public void onStop() {
    super.onStop();
    getMvpDelegate().onStop();
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    getMvpDelegate().onActivityCreated(savedInstanceState);
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    getMvpDelegate().onAttach(activity);
  }

  @Override public void onDetach() {
    super.onDetach();
    getMvpDelegate().onDetach();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    getMvpDelegate().onSaveInstanceState(outState);
  }

  /**
   * Subclasses build their presenter here, and the delegate calls this through the callback
   * contract.
   */
  @Override public abstract P createPresenter();
}
