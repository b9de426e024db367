/*
 * Hosts two child fragments in one container, one for followed rooms and one for follow
 * recommendations, showing the first when the user is logged in and the second otherwise. initView
 * adds both and hides one. Follow-related EventBus events, and the first time the tab becomes
 * visible, call updateTabs, which switches visibility and reloads the child that is shown. The
 * fragment registers with EventBus when its view is created and unregisters in onDestroyView, and
 * it saves and restores its own hidden state across recreation.
 */
package tv.douyu.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.tencent.tv.qie.R;

import de.greenrobot.event.EventBus;

import org.aspectj.lang.JoinPoint;

import com.tencent.tv.qie.base.SoraFragment;
import tv.douyu.user.fragment.MyFollowDataFragment;
import tv.douyu.user.fragment.MyFollowRecoFragment;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.eventbus.FollowEvent;
import tv.douyu.view.eventbus.NewFollowEvent;
import tv.douyu.view.eventbus.UnLoginFollowRvent;
import tv.douyu.view.eventbus.UpdateMyFollowEvent;

public class FollowFragment extends SoraFragment {

    /**
     * Created lazily by the getters; always go through them so that the instance added is the same
     * one later shown or hidden.
     */
    MyFollowDataFragment followDataFragment;
    MyFollowRecoFragment followRecoFragment;
    /**
     * Null until onCreate runs; setUserVisibleHint skips its first load while it is null.
     */
    private FragmentManager childFragmentManager;
    private static final String KEY_STATE_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    /**
     * Makes the first-visible load happen once per instance.
     */
    private boolean hasLoaded;

    public static FollowFragment newInstance() {
        return new FollowFragment();
    }

    /**
     * 创建视图并注册事件，也由 FollowFragment$AjcClosure1 调用
     */
    static final View createView(FollowFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint joinPoint) {
        // Passes null as the saved state, then binds views and registers the onEventMainThread
        // handlers; this registration pairs with the unregister in onDestroyView.
        View view = fragment.onCreateView(inflater, container, null, R.layout.activity_tab_myfollow);
        ButterKnife.bind(fragment, view);
        EventBus.getDefault().register(fragment);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(this, inflater, container, savedInstanceState, null);
    }

    private MyFollowDataFragment getFollowDataFragment() {
        if (followDataFragment == null) {
            followDataFragment = MyFollowDataFragment.newInstance();
        }
        return followDataFragment;
    }


    private MyFollowRecoFragment getFollowRecoFragment() {
        if (followRecoFragment == null) {
            followRecoFragment = MyFollowRecoFragment.newInstance();
        }
        return followRecoFragment;
    }

    @Override
    protected void initView() {
        // Both branches add both children, tagged by class name; login only decides which one
        // starts hidden.
        if (UserInfoManger.getInstance().hasLogin()) {
            childFragmentManager.beginTransaction()
                    .add(R.id.layout_fragment, getFollowDataFragment(), getFollowDataFragment().getClass().getName())
                    .add(R.id.layout_fragment, getFollowRecoFragment(), getFollowRecoFragment().getClass().getName()).hide(getFollowRecoFragment()).commitAllowingStateLoss();
        } else {
            childFragmentManager.beginTransaction()
                    .add(R.id.layout_fragment, getFollowDataFragment(), getFollowDataFragment().getClass().getName())
                    .add(R.id.layout_fragment, getFollowRecoFragment(), getFollowRecoFragment().getClass().getName()).hide(getFollowDataFragment()).commitAllowingStateLoss();
        }
    }


    @Nullable
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set here, before initView and the event handlers use it.
        childFragmentManager = getChildFragmentManager();
        // On recreation, hides or shows this fragment again according to the flag stored by
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean(KEY_STATE_HIDDEN)) {
                getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
            } else {
                getFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
            }
            childFragmentManager.beginTransaction().commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate to restore this fragment's visibility after recreation.
        outState.putBoolean(KEY_STATE_HIDDEN, isHidden());
    }

    /**
     * 更新关注列表
     */
    public void onEventMainThread(UpdateMyFollowEvent event) {
        updateTabs();
    }

    /**
     * 显示推荐关注页并重新加载
     */
    public void onEventMainThread(UnLoginFollowRvent rvent) {
        childFragmentManager.beginTransaction().hide(getFollowDataFragment())
                .show(getFollowRecoFragment()).commitAllowingStateLoss();
        // The recommendation child is reloaded even when it was already showing.
        getFollowRecoFragment().reLoad();

    }

    //关注、取消关注
    public void onEventMainThread(FollowEvent followEvent) {
        // Status 1 is skipped, and any other status refreshes the tabs.
        if (followEvent.getStatus() != 1) {
            updateTabs();
        }
    }


    /**
     * 最新关注event
     */
    public void onEventMainThread(NewFollowEvent eventBus) {
        updateTabs();
    }

    private void updateTabs() {

        // Logged in: shows followed rooms and reloads them from offset 1 with the first-load flag
        // set; otherwise shows and reloads the recommendations.
        if (UserInfoManger.getInstance().hasLogin()) {
            childFragmentManager.beginTransaction().hide(getFollowRecoFragment()).show(getFollowDataFragment()).commitAllowingStateLoss();
            getFollowDataFragment().setOffset(1);
            getFollowDataFragment().setFirstLoading(true);
            getFollowDataFragment().reLoad();
        } else {
            childFragmentManager.beginTransaction().hide(getFollowDataFragment()).show(getFollowRecoFragment()).commitAllowingStateLoss();
            getFollowRecoFragment().reLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first visible hint after onCreate calls updateTabs; after that, updates come
        // from events.
        if (isVisibleToUser && !hasLoaded && childFragmentManager != null) {
            updateTabs();
            hasLoaded = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in createView; events posted after this are not delivered to
        // this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getTitle() {
        return "关注";
    }

}
