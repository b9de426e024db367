/*
 * Binds recommended live entries to rows of the shared live_reco item layout and tints them with
 * the room theme. Each convert call passes its LiveBean and the current theme state to the row's
 * LiveRecoItemView, and updateTheme changes that shared state and redraws every row.
 */
package com.tencent.tv.qie.room.normal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean;

import org.jetbrains.annotations.Nullable;

import tv.douyu.live.LiveRecoItemView;
import tv.douyu.model.bean.LiveBean;

/**
 * description: 直播推荐
 */
public final class RoomLiveAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> {

  @Nullable
  private RoomThemeInfoBean mRoomThemeInfoBean;

  /**
   * Theme index read by every convert call; updateTheme resets it to 0 when given null.
   */
  private int themeColor;

  public RoomLiveAdapter() {
    super(R.layout.layout_index_live_reco);
  }

  @Override
  public void convert(@Nullable BaseViewHolder baseViewHolder, @Nullable LiveBean item) {
    LiveRecoItemView liveRecoItemView = baseViewHolder != null ? (LiveRecoItemView)baseViewHolder.getView(
        R.id.live_reco) : null;
    if (liveRecoItemView != null) {
      liveRecoItemView.setLiveData(item);
    }

    if (liveRecoItemView != null) {
      liveRecoItemView.updateThemeColor(themeColor, mRoomThemeInfoBean);
    }
  }

  /**
   * description: 背景主题色
   */
  public final void updateTheme(@Nullable RoomThemeInfoBean roomThemeInfoBean) {
    this.mRoomThemeInfoBean = roomThemeInfoBean;
    if (roomThemeInfoBean == null) {
      themeColor = 0;
    } else {
      // Only hue 0, 1 or 2 is copied. Any other value keeps the previous themeColor while the bean
      // is still replaced, so hue 2 followed by hue 5 leaves themeColor at 2.
      switch (roomThemeInfoBean.theme_hue) {
        case 0:
          themeColor = 0;
          break;
        case 1:
          themeColor = 1;
          break;
        case 2:
          themeColor = 2;
          break;
      }
    }
    notifyDataSetChanged();
  }
}
