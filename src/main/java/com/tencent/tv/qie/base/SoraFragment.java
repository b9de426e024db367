/*
 * Base fragment that builds or reuses one root view, runs the subclass init chain once per new
 * root, and turns visibility changes into lazy-load, immersion bar and analytics calls. Subclasses
 * return one of the final onCreateView overloads. onViewCreated then calls onViewCreatedForKotlin,
 * which runs initView, initDatas, initUI and initViewModel in that order. Visibility comes from
 * FragmentUserVisibleController, which calls back into onVisibleToUserChanged. setUserVisibleHint,
 * onResume and onPause pair MobclickAgent onResume and onPause calls through the isSendStart flag.
 */
package com.tencent.tv.qie.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.trello.rxlifecycle2.components.support.RxFragment;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;
import com.yatatsu.autobundle.AutoBundle;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtils;

public abstract class SoraFragment extends RxFragment implements FragmentUserVisibleController.UserVisibleCallback, Backable,
        PullToRefreshBase.OnRefreshListener2 {
    public Activity mActivity;
    protected boolean mIsVisible;
    protected boolean mIsPrepare;
    protected boolean mIsImmersion;
    protected View mRootView;

    /**
     * Hint from the previous setUserVisibleHint call, so onPageEnd fires only on a change from
     * visible to hidden.
     */
    private boolean isPreVisibleToUser = false;
    protected ToastUtils mToastUtils;

    /**
     * Cleared after the first onVisible, so onFirstVisible runs once per fragment instance.
     */
    protected boolean isFirstLoad = true;
    private boolean isDestroyed = false;
    protected ImmersionBar mImmersionBar;

    public View getmRootView() {
        return mRootView;
    }

    /**
     * Gets this fragment as both the fragment and the callback; the lifecycle methods below
     * forward activityCreated, resume, pause and setUserVisibleHint to it.
     */
    private FragmentUserVisibleController userVisibleController = new FragmentUserVisibleController(this, this);


    //region  抽出基类Fragment
    protected View mRootViewTemp;

    @Override
    public void callSuperSetUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public boolean getIsPreVisibleToUser() {
        return isPreVisibleToUser;
    }

    public Fragment getFragment() {
        return this;
    }

    /**
     * 是否可以实现沉浸式，当为true的时候才可以执行initImmersionBar方法
     * Immersion bar enabled boolean
     *
     * @return the boolean
     */
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected void initImmersionBar() {
        // Creates the bar only when none exists yet; an IllegalArgumentException from the library
        // is printed and not rethrown.
        try {
            if (mImmersionBar == null) {
                mImmersionBar = ImmersionBar.with(this);
                mImmersionBar
                        .navigationBarWithKitkatEnable(false)
                        .init();
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();

        }
    }

    public String getSubtitle() {
        return "";
    }

    protected String getClsName() {
        return this.getClass().getSimpleName();
    }

    public String getTitle() {
        return "";
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean fromShow) {
        // fromShow is not used; only the new visibility chooses between onVisible and onInvisible.
        if (isVisibleToUser) {
            mIsVisible = true;
            onVisible();
        } else {
            mIsVisible = false;
            onInvisible();
        }
    }

    @Override
    public boolean isVisibleToUser() {
        return userVisibleController.isVisibleToUser();
    }

    @Override
    public void setWaitingShowToUser(boolean waitingShowToUser) {
        userVisibleController.setWaitingShowToUser(waitingShowToUser);
    }

    @Override
    public boolean isWaitingShowToUser() {
        return userVisibleController.isWaitingShowToUser();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userVisibleController.activityCreated();

        onPostCreate(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // AutoBundle binds before super.onCreate, from savedInstanceState when the fragment is
        // being restored and otherwise without a saved state.
        if (useAutoBundle()) {
            if (savedInstanceState != null) {
                AutoBundle.bind(this, savedInstanceState);
            } else {
                AutoBundle.bind(this);
            }
        }
        super.onCreate(savedInstanceState);
        mToastUtils = ToastUtils.getInstance();
    }

    /**
     * 子类重写该方法来实现业务逻辑
     *
     * @param savedInstanceState
     */
    protected void onPostCreate(Bundle savedInstanceState) {}

    /**
     * 是否用懒加载的机制，默认采用懒加载
     *
     * @return the boolean
     */
    public boolean isLazyLoad() {
        return true;
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mRootViewTemp records the root the init chain last ran for. A root kept by onCreateView
        // and shown again skips onViewCreatedForKotlin, while a new root runs it once.
        if (mRootView != mRootViewTemp) {
            onViewCreatedForKotlin(view, savedInstanceState);
            mRootViewTemp = mRootView;
            isDestroyed = false;
        }

        // In lazy mode the flags are set and onLazyLoad runs now, but it only acts if the fragment
        // is already visible; otherwise the next onVisible does the work. Without lazy loading the
        // immersion bar is set up at once.
        if (isLazyLoad()) {
            mIsPrepare = true;
            mIsImmersion = true;
            onLazyLoad();

        } else if (isImmersionBarEnabled()) {
            initImmersionBar();
        }

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private void onLazyLoad() {
        //每次执行都处理相同的逻辑请写在这里

        //viewpager中在任意切换的时候都会执行这段代码，即事件不止执行一次
        if (mIsVisible) {
            if (mIsPrepare) {
                mIsPrepare = false;
            }
            //需要沉浸式
            if (mIsImmersion) {
                //如果启用沉浸式，初始化
                if (isImmersionBarEnabled()) {
                    initImmersionBar();
                }
            }
        }

    }

    /**
     * 在这里实现Fragment数据的缓加载.
     */
    protected void onVisible() {
        // onLazyLoad runs on every visible change, onFirstVisible only on the first one.
        onLazyLoad();
        if (isFirstLoad) {
            onFirstVisible();
            isFirstLoad = false;
        }

    }

    /**
     * 在这里实现停止加载
     */
    public void onInvisible() {

    }

    /**
     * 第一次可见的时候执行
     */
    public void onFirstVisible() {

    }

    /**
     * 初始化控件，在initView之后请不要再使用findViewById了，所有的控件请改为viewBinding方式来实现
     */
    @Deprecated
    protected void initView() {}


    /**
     * 初始化数据
     */
    protected void initDatas() {
    }

    /**
     * 初始化控件监听,在initDatas()之后
     */
    public void initUI() {
    }

    /**
     * 初始化ViewModel
     */
    protected void initViewModel() {
    }

    /**
     * kotlin项目在onViewCreated中统一进行initView initData initUI  initViewModel
     */
    public void onViewCreatedForKotlin(View view, @Nullable Bundle savedInstanceState) {
        initView();
        initDatas();
        initUI();
        initViewModel();
    }


    @Nullable
    public Object setData(int source, @Nullable Object data) {
        return null;
    }

    /**
     * 是否启用AutoBundle，默认不启用
     *
     * @return
     */
    public boolean useAutoBundle() {
        return false;
    }


    @Override
    public Context getContext() {
        // Returns the activity saved in onAttach instead of the framework context, so it is null
        // before the fragment is attached.
        return mActivity;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisibleController.setUserVisibleHint(isVisibleToUser);
        // onPageStart runs for every visible hint, but onPageEnd only when the previous hint was
        // visible; isSendStart then keeps the MobclickAgent onResume and onPause calls strictly
        // alternating.
        if (isVisibleToUser == true) {
            onPageStart();
        } else if (isVisibleToUser == false && isPreVisibleToUser == true) {
            onPageEnd();
        }
        isPreVisibleToUser = isVisibleToUser;
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        userVisibleController.resume();
        // Only a fragment whose hint is visible reports, so a page whose hint is false sends
        // nothing when its activity resumes.
        if (getUserVisibleHint()) {
            onPageStart();
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        userVisibleController.pause();
        if (getUserVisibleHint()) {
            onPageEnd();
        }
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    private void onPageStart() {
        // Repeated starts from setUserVisibleHint and onResume send only one
        // MobclickAgent.onResume until onPageEnd clears the flag.
        if (!isSendStart) {
            isSendStart = true;
            MobclickAgent.onResume(getContext());
        }

    }


    private void onPageEnd() {
        if (isSendStart) {
            isSendStart = false;
            MobclickAgent.onPause(getContext());
        }
    }

    private boolean isSendStart;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the MobclickAgent.onPageStart in onCreateView; both use the class's simple
        // name.
        MobclickAgent.onPageEnd(getClsName());
    }

    @Override
    public void onDestroy() {
        isDestroyed = true;
        super.onDestroy();
    }

    public void showToast(String mStr) {
        mToastUtils.toast(mStr);
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @NotNull ViewBinding binding) {
        return onCreateView(inflater, container, savedInstanceState, 0, binding);
    }

    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, int res) {
        return this.onCreateView(inflater, container, savedInstanceState, res, null);
    }

    private View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, int res, ViewBinding binding) {
        // A kept root view is first detached from its old parent, because a view can have only one
        // parent and the new container adds it again. Only a missing root is built: inflated from
        // res, or taken from the binding when res is 0.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }else {
            if (res != 0) {
                this.mRootView = inflater.inflate(res, container, false);
            } else {
                this.mRootView = binding.getRoot();
            }
        }
        MobclickAgent.onPageStart(getClsName());
        return mRootView;
    }

    @NotNull
    private String TAG = "ZC_" + getClass().getSimpleName();

    /** Pull-down refresh, for subclasses that register themselves as the listener; nothing here. */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    /** Pull-up load, for subclasses that register themselves as the listener; nothing here. */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }
}
