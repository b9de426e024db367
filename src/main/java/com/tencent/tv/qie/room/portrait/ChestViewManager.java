/*
 * Shows a LotteryView in a placeholder whenever the room view model publishes ad data with at
 * least one lottery entry. The view is created once in setChestPlaceholders and reused for every
 * update. A click then either reports the event and forwards it to the registered listener, or
 * asks the viewer to log in. Placeholders must be set before loadData, because loadData marks the
 * room as portrait and setChestPlaceholders does nothing more for portrait rooms.
 */
package com.tencent.tv.qie.room.portrait;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import tv.douyu.misc.util.DialogUtils;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel;
import com.tencent.tv.qie.room.normal.view.LotteryView;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.model.bean.RoomAdBean;
import tv.douyu.model.bean.RoomLeGuessAdBean;
import tv.douyu.user.manager.UserInfoManager;

public final class ChestViewManager {
    private boolean isPortraitLive;
    @NotNull
    private final Context context;
    @Nullable
    private String roomId;
    @Nullable
    private String anchorId;
    @Nullable
    private FrameLayout holder;
    @Nullable
    private FrameLayout landscapeHolder;
    @Nullable
    private OnChildItemClickListener onChildItemClickListener;
    @Nullable
    private RoomViewModel mRoomAdViewModel;

    public boolean isPortraitLive() {
        return this.isPortraitLive;
    }

    public void setPortraitLive(boolean portraitLive) {
        this.isPortraitLive = portraitLive;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @Nullable
    public final OnChildItemClickListener getOnChildItemClickListener() {
        return this.onChildItemClickListener;
    }

    public final void setOnChildItemClickListener(@Nullable OnChildItemClickListener listener) {
        this.onChildItemClickListener = listener;
    }

    public final void setChestPlaceholders(@NotNull final FrameLayout holder, @Nullable FrameLayout landscapeHolder) {
        this.holder = holder;
        this.landscapeHolder = landscapeHolder;
        // Casts the context to FragmentActivity for both the view model and the observer's
        // lifecycle, so the manager must be built with such an activity.
        this.mRoomAdViewModel = ViewModelProviders.of((FragmentActivity) this.context).get(RoomViewModel.class);
        if (this.isPortraitLive) {
            return;
        }

        // One LotteryView serves every later ad update, so its click listener and icon are
        // overwritten on each emission.
        final LotteryView view = new LotteryView(this.context);
        RoomViewModel viewModel = this.mRoomAdViewModel;
        LiveData roomAdLiveData = viewModel != null ? viewModel.getRoomAdData() : null;
        if (roomAdLiveData != null) {
            roomAdLiveData.observe((FragmentActivity) this.context, (o) -> {
                updateChestView(holder, view, this, (QieResult) o);
            });
        }
    }

    public static void updateChestView(FrameLayout layout, LotteryView lotteryView, final ChestViewManager manager, QieResult result) {
        // A null result or null data leaves the holder as it is.
        RoomAdBean adBean = result != null ? (RoomAdBean) result.getData() : null;
        if (adBean != null) {

            List<RoomLeGuessAdBean> jikaicai = adBean.jikaicai;
            if (jikaicai != null) {
                jikaicai.size();
                // An empty list returns before clearing, so a lottery view shown earlier stays in
                // place.
                if (adBean.jikaicai.size() <= 0) {
                    return;
                }

                // Clearing first also detaches the reused LotteryView from this holder, so the
                // addView below does not fail because the view already has a parent.
                if (layout != null && layout.getChildCount() != 0) {
                    layout.removeAllViews();
                }

                lotteryView.setLotteryClickListener(new LotteryView.OnLotterClickListener() {
                    public void onClicked(@NotNull LotteryView roomLotteryView) {
                        // The listener is read from the manager at click time, so a listener set
                        // after the view was added still receives clicks.
                        if (UserInfoManager.Companion.getInstance().hasLogin()) {
                            MobclickAgent.onEvent(manager.getContext(), "video_room_lottory_click");
                            ChestViewManager.OnChildItemClickListener listener = manager.getOnChildItemClickListener();
                            if (listener != null) {
                                listener.onChildItemClicked((View) roomLotteryView);
                            }

                        } else {
                            DialogUtils.getInstance().showLoginDialog("即开彩");
                        }

                    }
                });

                if (layout != null) {
                    layout.addView((View) lotteryView);
                }

                // Only the first entry's icon is shown; for a list of three entries, entries 1 and
                // 2 are ignored.
                String icon = adBean.jikaicai.get(0).getIcon();
                lotteryView.setLotteryUri(icon);

            }
        }
    }

    /**
     * Clears the holder, then marks the room as portrait, which makes any later
     * setChestPlaceholders call skip the observer.
     */
    public final void loadData(@NotNull String roomId, @NotNull String anchorId) {
        this.roomId = roomId;
        this.anchorId = anchorId;
        FrameLayout currentHolder = this.holder;
        if (currentHolder != null && currentHolder.getChildCount() != 0) {
            currentHolder.removeAllViews();
        }

        if (!this.isPortraitLive) {
            this.isPortraitLive = true;
        }

    }

    public ChestViewManager(@NotNull Context context) {
        super();
        this.context = context;
    }

    public interface OnChildItemClickListener {
        void onChildItemClicked(@NotNull View view);
    }
}
