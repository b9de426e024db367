/*
 * View contract a presenter uses to push room data, the danmu connection, the stream address,
 * player loading states and gift-send results to the portrait live screen.
 */
package tv.douyu.portraitlive.view;

import tv.douyu.guess.mvp.view.BaseView;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.model.bean.Rtmp;
import tv.douyu.portraitlive.bean.GiftSendSuccessBean;

public interface PortraitLiveView extends BaseView {
    void updateRoomInfo(RoomBean roomBean);

    void connectDanmu(RoomBean roomBean);

    void updateRtmp(Rtmp rtmp);

    void playerLoadingComplete();

    void showPlayerLoading(boolean showCover);

    void showPlayerLoadingError();

    void sendEganGiftSuccess(GiftSendSuccessBean giftSendSuccessBean);
}
