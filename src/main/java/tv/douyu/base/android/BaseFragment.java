/*
 * Builds the view from getLayoutRes and binds ButterKnife fields once the view exists, unbinding
 * them in onDestroyView. startBusiness and then initData run once per fragment instance, on the
 * first onStart. With lazy loading they wait for the first onStart, or setUserVisibleHint(true),
 * that finds the fragment visible and resumed. Fragments without their own presenter get a plain
 * BasePresenter, and activity results are passed to ActivityResult for this fragment.
 */
package tv.douyu.base.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.yatatsu.autobundle.AutoBundle;

import onactivityresult.ActivityResult;

/**
 * MVP 基类 Fragment：加载 {@link #getLayoutRes()}，绑定 ButterKnife 视图，首次 onStart 时调用一次
 * {@link #startBusiness()}。没有自己 Presenter 和视图接口的子类使用一个空的 BasePresenter，以自身为 BaseView。
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends MvpFragment<V, P> implements BaseView {

    private boolean mHasStartedBusiness;
    private Unbinder mUnbinder;

    /**
     * 布局；未覆盖时取 {@link #getLayoutId()}（部分子类用这个名字）
     */
    @LayoutRes
    protected int getLayoutRes() {
        // Gives 0 when neither getLayoutRes nor getLayoutId is overridden, and inflating resource
        // id 0 fails.
        return getLayoutId();
    }

    @LayoutRes
    protected int getLayoutId() {
        return 0;
    }

    /**
     * 为 true 时 {@link #initData()} 推迟到 Fragment 对用户可见时才调用
     */
    protected boolean useLazyLoad() {
        return false;
    }

    /**
     * 与 startBusiness 同时调用一次
     */
    protected void initData() {
    }

    /**
     * 为 true 时用 AutoBundle 从 arguments 读取字段，并在保存状态时写回
     */
    protected boolean useAutoBundle() {
        return false;
    }

    protected void startBusiness() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public P createPresenter() {
        // The unchecked cast matches only when P is BasePresenter itself; a subclass that declares
        // a narrower presenter type must override this.
        return (P) new BasePresenter<V>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (useAutoBundle()) {
            if (savedInstanceState != null) {
                AutoBundle.bind(this, savedInstanceState);
            } else {
                AutoBundle.bind(this);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // mHasStartedBusiness makes the pair run once; with lazy loading, a fragment not yet
        // visible waits for setUserVisibleHint.
        if (!mHasStartedBusiness && (!useLazyLoad() || getUserVisibleHint())) {
            mHasStartedBusiness = true;
            startBusiness();
            initData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed stops a hint that arrives before the fragment is resumed from starting work
        // here; onStart then sees the hint and runs it.
        if (isVisibleToUser && isResumed() && !mHasStartedBusiness) {
            mHasStartedBusiness = true;
            startBusiness();
            initData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (useAutoBundle()) {
            AutoBundle.pack(this, outState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResult.onResult(requestCode, resultCode, data).into(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // Clearing the unbinder keeps a later onDestroyView from unbinding the same views
            // again.
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
