/*
 * Loads the hourly and weekly rush-hot rank lists and publishes each response as an HttpResult on
 * its own lazily created LiveData. It also opens a RushHotDialogFragment when the bound holder
 * view is tapped. The click path reads the FragmentManager stored by setContext, so setContext
 * must receive a FragmentActivity before any tap. setViewStatus attaches the listener only after
 * setRushHotHonlder has supplied a view.
 */
package com.tencent.tv.qie.room.rushhot;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MediatorLiveData;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.NetClientHelper;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.net.retrofit.entity.HttpResult;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomInfo;
import com.tencent.tv.qie.room.rushhot.bean.RushHotBean;
import com.tencent.tv.qie.room.rushhot.fragment.RushHotDialogFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 文 件 名: RushHotViewModel
 */

public final class RushHotViewModel extends BaseViewModel {

    /**
     * The LiveData is created on the first call to getHourList, not when the view model is built.
     */
    @NotNull
    private final Lazy hourListLazy = LazyKt.lazy(RushHotViewModel::createHourList);

    @NotNull
    private final Lazy weekListLazy = LazyKt.lazy(RushHotViewModel::createWeekList);

    @Nullable
    private SimpleDraweeView rushHotHonlder;

    @Nullable
    private FragmentManager mFragmentManager;

    /**
     * Three drawable ids, indexed 0 to 2.
     */
    @NotNull
    private final int[] levelImage = new int[]{R.drawable.icon_rush_hot_top_1, R.drawable.icon_rush_hot_top_2, R.drawable.icon_rush_hot_top_3};

    @NotNull
    private final int[] levelWeekImage = new int[]{R.drawable.icon_rush_hot_top_week_1, R.drawable.icon_rush_hot_top_week_2, R.drawable.icon_rush_hot_top_week_3};

    /**
     * These are color resource ids, not color values, so callers must resolve them, for example
     * with ContextCompat.getColor.
     */
    @NotNull
    private final int[] levelColor = new int[]{R.color.EAC274, R.color.B9B9B9, R.color.D08B60};

    @NotNull
    public final int[] getLevelImage() {
        return this.levelImage;
    }

    @NotNull
    public final int[] getLevelWeekImage() {
        return this.levelWeekImage;
    }

    @NotNull
    public final int[] getLevelColor() {
        return this.levelColor;
    }

    public static MediatorLiveData createWeekList() {
        return new MediatorLiveData<HttpResult<RushHotBean>>();
    }

    public static MediatorLiveData createHourList() {
        return new MediatorLiveData<HttpResult<RushHotBean>>();
    }

    /**
     * Records an analytics event tagged with the game name, or null when there is no room info. It
     * then builds a new dialog carrying the category and room ids and shows it under the tag
     * "mRushHotDialogFragment".
     */
    public static void onRushHotClick(final RoomBean bean, final RushHotViewModel model, final View view) {
        RoomInfo roomInfo = bean.getRoomInfo();
        MobclickAgent.onEvent(SoraApplication.getInstance(), "6_living_list_click", roomInfo != null ? roomInfo.getGameName() : null);
        RushHotDialogFragment fragment = new RushHotDialogFragment();
        if (!fragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("cateId", bean.getRoomInfo().getCateID());
            bundle.putString("roomId", bean.getRoomInfo().getId());
            fragment.setArguments(bundle);
            FragmentManager fragmentManager = model.mFragmentManager;
            // Calling getClass() on a null manager throws NullPointerException. A tap before
            // setContext received a FragmentActivity therefore fails here, not inside show.
            fragmentManager.getClass();
            fragment.show(fragmentManager, "mRushHotDialogFragment");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Packs the code, message and data into an HttpResult and sets it on the hour list. Because
     * LiveData.setValue must run on the main thread, this must be called there.
     */
    final void hourListResult(final int code, final String message, final RushHotBean result) {
        HttpResult<RushHotBean> data = new HttpResult();
        data.setError(code);
        data.setMsg(message);
        data.setData(result);
        getHourList().setValue(data);
    }

    final void weekListResult(final int code, final String message, final RushHotBean result) {
        HttpResult<RushHotBean> data = new HttpResult();
        data.setError(code);
        data.setMsg(message);
        data.setData(result);
        getWeekList().setValue(data);
    }

    @NotNull
    public final MediatorLiveData<HttpResult<RushHotBean>> getHourList() {
        // The cast is needed because the Lazy holder is untyped.
        return (MediatorLiveData) this.hourListLazy.getValue();
    }

    @NotNull
    public final MediatorLiveData<HttpResult<RushHotBean>> getWeekList() {
        return (MediatorLiveData) this.weekListLazy.getValue();
    }

    @Nullable
    public final SimpleDraweeView getRushHotHonlder() {
        return this.rushHotHonlder;
    }

    public final void setRushHotHonlder(@Nullable SimpleDraweeView rushHotHonlder) {
        this.rushHotHonlder = rushHotHonlder;
    }

    /**
     * Any other kind of context leaves the previously stored manager unchanged, which may still be
     * null.
     */
    public final void setContext(@NotNull Context context) {
        if (context instanceof FragmentActivity) {
            this.mFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        }
    }

    /**
     * Attaches the click listener only when a holder, a bean and its room info are all present.
     * Otherwise any earlier listener stays in place.
     */
    public final void setViewStatus(@Nullable final RoomBean bean) {
        if (this.rushHotHonlder != null && bean != null && bean.getRoomInfo() != null) {
            ImageView holder = this.rushHotHonlder;
            if (holder != null) {
                holder.setOnClickListener((view) -> {
                    onRushHotClick(bean, this, view);
                });
            }
        }

    }

    /**
     * Posts the category, room and type to the rank endpoint. Both success and failure are routed
     * by type: "hour" goes to the hour list, while any other value, including null or "week", goes
     * to the week list.
     */
    public final void getRushHotList(@Nullable final String cateId, @Nullable final String roomId, @Nullable final String type) {
        final RushHotViewModel viewModel = this;
        NetClientHelper helper = QieNetClient.getIns().put("cate_id", cateId).put("room_id", roomId).put("type", type);
        CopyOnWriteArrayList listeners = viewModel.httpListenerList;
        helper.POST("app_api/v12/rank_list", new QieHttpResultListener<QieResult<RushHotBean>>(listeners) {
            @Override
            public void onQieSuccess(final @NotNull QieResult<RushHotBean> result) {
                if (TextUtils.equals("hour", type)) {
                    viewModel.hourListResult(result.getError(), result.getMsg(), result.getData());
                } else {
                    viewModel.weekListResult(result.getError(), result.getMsg(), result.getData());
                }

            }

            // On failure, the error code and message are still published, with null data, so
            // observers see the error instead of waiting.
            @Override
            public void onFailure(int code, @Nullable String message) {
                if (TextUtils.equals("hour", type)) {
                    viewModel.hourListResult(code, message, null);
                } else {
                    viewModel.weekListResult(code, message, null);
                }

            }
        });
    }


}
