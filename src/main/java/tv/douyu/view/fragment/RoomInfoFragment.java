/*
 * Shows a room's info list on the player screen from a RoomInfoBean that the adapter renders. A
 * RoomBean posted on EventBus seeds the bean and marks needsLoad. When the fragment later becomes
 * visible with a room id, loadRoomExtras runs three zipped requests for similar lives, rank and
 * recent raffles; completion re-renders and clears needsLoad. Theme-change events from
 * LiveEventBus recolor the root view and are passed to the adapter. onCreateView,
 * setUserVisibleHint and onResume are each routed through FragmentAspectj with a prepared join
 * point.
 */
package tv.douyu.view.fragment;

import android.arch.lifecycle.Observer;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.net.HttpResultListener;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.jetbrains.annotations.NotNull;

import tv.douyu.control.adapter.RoomInfoAdapter;
import tv.douyu.model.bean.AnchorLatestRafBean;
import tv.douyu.model.bean.LiveSimilarBean;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.model.bean.RoomInfoBean;
import tv.douyu.model.bean.RoomRankInfoBean;
import tv.douyu.view.activity.PlayerActivity;

public class RoomInfoFragment extends SoraFragment {

    // join point metadata used by the analytics fragment aspect
    private static JoinPoint.StaticPart onCreateViewPart = null;
    private static JoinPoint.StaticPart setUserVisibleHintPart = null;
    private static JoinPoint.StaticPart onResumePart = null;

    private RoomInfoAdapter adapter;
    private RoomInfoBean roomInfo;
    /**
     * Starts true and is set true again by each new RoomBean; only a completed loadRoomExtras
     * clears it, so later visibility changes don't refetch until another RoomBean arrives.
     */
    private boolean needsLoad = true;
    private CompositeDisposable disposables = new CompositeDisposable();
    private View rootView;
    private Unbinder unbinder;
    /**
     * Kept so onDestroyView can remove this same observer from the EVENT_THEME_CHANGE channel.
     */
    private Observer<RoomThemeInfoBean> themeObserver;

    @BindView(R.id.list_view)
    RecyclerView mRecyclerView;

    static {
        // Fills the static join point parts when the class loads, before any instance method
        // builds a JoinPoint from them.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RoomInfoFragment.java", RoomInfoFragment.class);
        onCreateViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "tv.douyu.view.fragment.RoomInfoFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 68);
        setUserVisibleHintPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setUserVisibleHint", "tv.douyu.view.fragment.RoomInfoFragment", "boolean",
                "isVisibleToUser", "", "void"), 129);
        onResumePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "tv.douyu.view.fragment.RoomInfoFragment", "", "", "", "void"),
                203);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so RoomBean events keep arriving after the view
        // is gone; they are then ignored because roomInfo is null.
        EventBus.getDefault().register(this);
    }

    /**
     * Body of onCreateView that the aspect runs through the closure. It inflates
     * layout_live_recyclerview through SoraFragment's four-argument onCreateView, passing null as
     * saved state, then binds the ButterKnife views; mRecyclerView is set only after this returns.
     */
    static final View bindAndCreateView(RoomInfoFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint joinPoint) {
        fragment.rootView = fragment.onCreateView(inflater, container, null, R.layout.layout_live_recyclerview);
        fragment.unbinder = ButterKnife.bind(fragment, fragment.rootView);
        return fragment.rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        try {
            // Packs the arguments into the closure state in the order RoomInfoFragment$AjcClosure1
            // casts them back. The returned view is whatever the aspect returns after proceeding.
            JoinPoint joinPoint = Factory.makeJP(onCreateViewPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspect = FragmentAspectj.aspectOf();
            Object[] closureState = {this, inflater, container, savedInstanceState, joinPoint};
            return (View) aspect.fragmentOnCreateViewMethod(new RoomInfoFragment$AjcClosure1(closureState)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // A fresh empty bean for each view. onDestroyView nulls it, and every callback checks for
        // null before writing into it.
        roomInfo = new RoomInfoBean();
        adapter = new RoomInfoAdapter(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public String getTitle() {
        return "主播";
    }

    @Override
    protected String getClsName() {
        return "房间信息";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        view.setBackgroundResource(com.torvevia.task.R.color.color_gray_08);
        onConfirm();
    }

    public void onConfirm() {

        // Null or hue 0 restores the default gray. Hues 1 and 2 use theme_main_color, adding a
        // leading '#' when it is missing, so "FF8800" parses as "#FF8800". Any other hue leaves
        // the background as it was. The adapter is told in every case, including null.
        themeObserver = themeInfoBean -> {

                if (themeInfoBean == null){
                    rootView.setBackgroundResource(com.torvevia.task.R.color.color_gray_08);
                }else {
                    switch (themeInfoBean.theme_hue){
                        case 0:
                            rootView.setBackgroundResource(com.torvevia.task.R.color.color_gray_08);
                            break;
                        case 1:
                        case 2:
                            if (themeInfoBean != null){
                                String themeColor = themeInfoBean.theme_main_color.startsWith("#")  ? themeInfoBean.theme_main_color : "#" + themeInfoBean.theme_main_color;
                                rootView.setBackgroundColor(Color.parseColor(themeColor));
                            }
                            break;
                    }
                }
                adapter.onConfirm(themeInfoBean);
        };
        // The host activity must be a PlayerActivity, which serves as the lifecycle owner of this
        // observation; any other host fails the cast.
        LiveEventBus.get("EVENT_THEME_CHANGE", RoomThemeInfoBean.class).observe((PlayerActivity)mActivity, themeObserver);
    }

    /**
     * EventBus calls this on the main thread for each posted RoomBean; it is ignored once
     * onDestroyView has nulled roomInfo. Setting needsLoad makes the next visible hint fetch
     * extras for this room.
     */
    public void onEventMainThread(RoomBean roomBean) {
        if(roomBean != null && roomInfo != null) {
            roomInfo.setRoomBean(roomBean);
            adapter.setData(roomInfo);
            needsLoad = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setUserVisibleHintPart, this, this,
                    Conversions.booleanObject(isVisibleToUser));
            try {
                super.setUserVisibleHint(isVisibleToUser);
                // Extras load only when the fragment is visible, needsLoad is set and the room
                // bean has a non-empty id. The aspect is notified in the finally block even if
                // this throws.
                if (this.roomInfo != null && this.roomInfo.getRoomBean() != null
                        && !TextUtils.isEmpty(this.roomInfo.getRoomBean().getId()) && isVisibleToUser && needsLoad) {
                    loadRoomExtras(this.roomInfo.getRoomBean().getId());
                }
            } finally {
                FragmentAspectj.aspectOf().setUserVisibleHintMethod(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Combines three requests through QieNetClient.zip: similar live rooms and room ranking by
     * POST with key "roomid", and the anchor's last raffles by GET with key "room_id". Each
     * request stores its own part of roomInfo. On failure it stores an empty list or an empty
     * RoomRankInfoBean, so a failed part renders as empty.
     */
    private void loadRoomExtras(String roomId) {
        QieNetClient.getIns().zip(new QieHttpResultListener(null) {
            @Override
            protected void onQieSuccess(@NotNull QieResult qieResult) {

            }

            // Completion of the zipped call clears needsLoad and pushes roomInfo to the adapter;
            // the adapter check covers completion after onDestroy.
            @Override
            protected void onComplete() {
                super.onComplete();
                needsLoad = false;
                if (adapter != null) {
                    adapter.setData(roomInfo);
                }
            }
        }, QieNetClient.getIns()
        .put("roomid", roomId).POST("api/video_app/get_live_similar_list", new HttpResultListener<QieResult<List<LiveSimilarBean>>>(null) {
            @Override
            public void onSuccess(QieResult<List<LiveSimilarBean>> qieResult) {
                if(roomInfo != null) {
                    roomInfo.setLiveSimilarBean(qieResult.getData());
                }
            }
            @Override
            public void onFailure(int status, String message) {
                if(roomInfo != null) {
                    roomInfo.setLiveSimilarBean(new ArrayList<>());
                }
            }
        }),QieNetClient.getIns()
        .put("roomid", roomId).POST("app_api/app_v3/ranking_room", new HttpResultListener<QieResult<RoomRankInfoBean>>(null) {
            @Override
            public void onSuccess(QieResult<RoomRankInfoBean> QieResult) {
                if(roomInfo != null) {
                    roomInfo.setRankBean(QieResult.getData());
                }
            }
            @Override
            public void onFailure(int status, String message) {
                if(roomInfo != null) {
                    roomInfo.setRankBean(new RoomRankInfoBean());
                }
            }
        }),QieNetClient.getIns().put("room_id", roomId)
        .GET("app_api/v9/get_anchor_last3_raffle", new HttpResultListener<QieResult<List<AnchorLatestRafBean>>>(null) {
            @Override
            public void onSuccess(QieResult<List<AnchorLatestRafBean>> QieResult) {
                if(roomInfo != null) {
                    roomInfo.setRafInfos(QieResult.getData());
                }
            }
            @Override
            public void onFailure(int status, String message) {
                if(roomInfo != null) {
                    roomInfo.setRafInfos(new ArrayList<>());
                }
            }
        }));
    }

    @Override
    public void onResume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onResumePart, this, this);
            try {
                super.onResume();
            } finally {
                FragmentAspectj.aspectOf().onResumeMethod(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView has already run by now, so the adapter was still usable there. Here the
        // adapter is destroyed and dropped, and EventBus stops delivering RoomBean events.
        disposables.clear();
        adapter.onDestroy();
        adapter = null;
        mRecyclerView = null;
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the observer and nulling roomInfo stops theme and network callbacks from
        // touching the torn-down view state. adapter and unbinder are used without checks, so view
        // creation must have set them.
        if (themeObserver != null) {
            LiveEventBus.get("EVENT_THEME_CHANGE", RoomThemeInfoBean.class).removeObserver(themeObserver);
        }
        roomInfo = null;
        adapter.unregisterEvent();
        unbinder.unbind();
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked throwables pass through
        // undeclared. The RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
