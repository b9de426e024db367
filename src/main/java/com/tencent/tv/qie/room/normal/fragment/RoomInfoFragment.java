/*
 * Shows a live room's anchor tab as a RecyclerView list, fed from one RoomInfoBean that gathers
 * the room, similar live rooms, the room's ranking and its last three raffles. The room arrives
 * through the PLAYER_CONTROL_29 event, which stores it in the bean, pushes the bean to
 * RoomInfoAdapter and marks the tab for loading. When the tab is next reported visible with a room
 * id present, initList sends three requests through QieNetClient.zip, and each callback fills its
 * own part of the bean. The zip's completion clears the loading flag and hands the bean to the
 * adapter again. Theme changes recolour the root view and are passed on to the adapter.
 */
package com.tencent.tv.qie.room.normal.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.mainpage.NewVideoRecoBean;
import com.tencent.tv.qie.net.HttpResultListener;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.normal.activity.PlayerActivity;
import com.tencent.tv.qie.room.normal.adapter.RoomInfoAdapter;
import com.tencent.tv.qie.room.normal.bean.AnchorLatestRafBean;
import com.tencent.tv.qie.room.normal.bean.RoomInfoBean;
import com.tencent.tv.qie.room.normal.bean.RoomRankInfoBean;
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RoomInfoFragment extends SoraFragment {

    /**
     * Set in onCreateView and set to null in onDestroy.
     */
    RecyclerView mRecyclerView;
    /**
     * Created once in initView; the event handler and every network callback write into this same
     * instance.
     */
    private RoomInfoBean mRoomInfoBean;
    private RoomInfoAdapter mAdapter;
    /**
     * Root view kept so the theme observer can repaint its background.
     */
    private View view;
    /**
     * True means the next visible moment should run initList. It starts true, is set true again by
     * each new room and becomes false when the zipped requests complete.
     */
    private boolean mIsFirstLoad = true;

    @Override
    public String getTitle() {
        return "主播";
    }

    @Override
    public void initView() {
        super.initView();
        mRoomInfoBean = new RoomInfoBean();
        mAdapter = new RoomInfoAdapter(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        // Registers the theme and room observers after the adapter exists, because both of them
        // push data into it.
        onConfirm();
    }


    public void onConfirm() {
         // Registered once per fragment, from initView. The observer lives with the fragment's
         // lifecycle.
         LiveEventBus.get("EVENT_THEME_CHANGE", RoomThemeInfoBean.class).observe(this, (RoomThemeInfoBean roomThemeInfoBean) -> {
            int themeHue = 0;
             if (roomThemeInfoBean == null) {
                 themeHue = 0;
             } else {
                 themeHue = roomThemeInfoBean.theme_hue;
             }
            // A theme_hue of 0, or a null theme, gives the default gray. Hues 1 and 2 use
            // theme_main_color, prefixed with '#' when that is missing so Color.parseColor accepts
            // it: "ff3366" becomes "#ff3366". Any other hue leaves the background as it was.
            switch (themeHue) {
                case 0:
                    view.setBackgroundResource(R.color.color_gray_08);
                    break;
                case 1:
                case 2:
                    String theme_main_color = roomThemeInfoBean.theme_main_color;
                    if (!roomThemeInfoBean.theme_main_color.startsWith("#")) {
                        theme_main_color = '#' + roomThemeInfoBean.theme_main_color;
                    }
                    view.setBackgroundColor(Color.parseColor(theme_main_color));
                    break;
            }
            // The adapter receives the same theme value, null included.
            mAdapter.onConfirm(roomThemeInfoBean);
        });

        QieBaseEventBus.observe(this, new EventObserver() {
            @EventObserve("PLAYER_CONTROL_29")
            @Override
            public void onReceive(String event, Object data) {
                switch (event) {
                    case "PLAYER_CONTROL_29":
                        // getAt takes the first element of the event payload. Events without a
                        // room or without room info are ignored, so the bean never holds a room
                        // lacking info, and setUserVisibleHint relies on that when it calls
                        // getRoomInfo().getId().
                        RoomBean roomBean = (RoomBean) getAt(data, 0);
                        if (roomBean == null) {
                            return;
                        }

                        if (roomBean.getRoomInfo() == null) {
                            return;
                        }
                        getRoomInfoBean(RoomInfoFragment.this).setRoomBean(roomBean);
                        getAdapter(RoomInfoFragment.this).setData(getRoomInfoBean(RoomInfoFragment.this));
                        // Marks the new room for loading; the list requests only run when the tab
                        // is next reported visible.
                        setFirstLoad(RoomInfoFragment.this, true);
                        break;
                }
            }
        });
    }


    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The root view is inflated from layout_live_recyclerview through SoraFragment's helper.
        view = onCreateView(inflater, container, null, R.layout.layout_live_recyclerview);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        return view;
    }

    private void initList(String room_id) {
        // Each inner listener writes only its own field of the shared bean. The similar-list and
        // ranking failures store an empty list or an empty RoomRankInfoBean, while the raffle
        // failure stores whatever data the failed result carries. The outer onComplete pushes the
        // gathered bean to the adapter.
        QieNetClient.getIns()
                .zip(new QieHttpResultListener<QieResult<Object>>(this) {
                         @Override
                         public void onQieSuccess(@NotNull QieResult result) {

                         }

                         @Override
                         public void onComplete() {
                             super.onComplete();
                             // Cleared before the null checks, so a later visibility change does
                             // not fetch again for this room even when the adapter is already
                             // gone.
                             setFirstLoad(RoomInfoFragment.this, false);


                             if (getRoomInfoBean(RoomInfoFragment.this) == null) {
                                 return;
                             }

                             // The adapter is null once onDestroy has run, so a late completion
                             // stops here.
                             if (getAdapter(RoomInfoFragment.this) == null) {
                                 return;
                             }

                             getAdapter(RoomInfoFragment.this).setData(getRoomInfoBean(RoomInfoFragment.this));
                         }
                     }, QieNetClient.getIns().put("roomid", room_id).POST("api/video_app/get_live_similar_list", new HttpResultListener<QieResult<List<NewVideoRecoBean>>>() {

                             @Override
                             public void onFailure(int code, String msg) {
                                 if (getRoomInfoBean(RoomInfoFragment.this) == null) {
                                     return;
                                 }
                                 getRoomInfoBean(RoomInfoFragment.this).setLiveSimilarBean(new ArrayList<>());
                             }

                             @Override
                             public void onSuccess(QieResult<List<NewVideoRecoBean>> result) {

                                 if (getRoomInfoBean(RoomInfoFragment.this) == null) {
                                     return;
                                 }


                                 getRoomInfoBean(RoomInfoFragment.this).setLiveSimilarBean(result.getData());
                             }
                         })
                         , QieNetClient.getIns().put("roomid", room_id).POST("app_api/app_v3/ranking_room", new HttpResultListener<QieResult<RoomRankInfoBean>>() {
                             @Override
                             public void onFailure(int code, String msg) {
                                 if (getRoomInfoBean(RoomInfoFragment.this) == null) {
                                     return;
                                 }
                                 getRoomInfoBean(RoomInfoFragment.this).setRankBean(new RoomRankInfoBean());
                             }

                             @Override
                             public void onSuccess(QieResult<RoomRankInfoBean> result) {

                                 if (getRoomInfoBean(RoomInfoFragment.this) == null) {
                                     return;
                                 }

                                 getRoomInfoBean(RoomInfoFragment.this).setRankBean(result.getData());
                             }
                         })
                         , QieNetClient2.getIns().put().GET("v1/raffle/last3/" + room_id, new QieEasyListener2<List<AnchorLatestRafBean>>() {
                             @Override
                             public void onFailure(@NotNull QieResult<List<AnchorLatestRafBean>> result) {
                                 super.onFailure(result);
                                 if (getRoomInfoBean(RoomInfoFragment.this) == null) {
                                     return;
                                 }

                                 getRoomInfoBean(RoomInfoFragment.this).setRafInfos(result.getData());
                             }

                             @Override
                             public void onQieSuccess(@NotNull QieResult<List<AnchorLatestRafBean>> result) {
                                 if (getRoomInfoBean(RoomInfoFragment.this) == null) {

                                     return;
                                 }


                                 getRoomInfoBean(RoomInfoFragment.this).setRafInfos(result.getData());
                             }
                         })
                 );

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
       // Only the adapter's event registration ends with the view; its remaining cleanup waits for
       // onDestroy.
       mAdapter.unregisterEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.clear();
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
        // Dropping the adapter and list here is why the network callbacks check getAdapter for
        // null.
        mAdapter = null;
        mRecyclerView = null;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getClsName() {
        return "房间信息";
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Needs a room with a non-empty id, and a room only arrives through PLAYER_CONTROL_29, so
        // visibility changes before that do nothing.
        if (mRoomInfoBean != null
                && mRoomInfoBean.getRoomBean() != null
                && !TextUtils.isEmpty(mRoomInfoBean.getRoomBean().getRoomInfo().getId())) {

            if (!isVisibleToUser) {
                return;
            }

            // Skipped once the zipped requests have completed for the current room; the next
            // PLAYER_CONTROL_29 allows a new load.
            if (mIsFirstLoad) {
                // 请求数据
                initList(mRoomInfoBean.getRoomBean().getRoomInfo().getId());
            }
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Default background before any theme event arrives, the same gray the theme observer uses
        // for hue 0.
        view.setBackgroundResource(R.color.color_gray_08);
    }


    /**
     * Static accessors that give the anonymous listeners in this class access to private state.
     */
    public static void setFirstLoad(RoomInfoFragment roomInfoFragment, boolean b) {
        roomInfoFragment.mIsFirstLoad = b;
    }

    public static RoomInfoBean getRoomInfoBean(RoomInfoFragment roomInfoFragment) {
        return roomInfoFragment.mRoomInfoBean;
    }

    public static RoomInfoAdapter getAdapter(RoomInfoFragment roomInfoFragment) {
        return roomInfoFragment.mAdapter;
    }
}
