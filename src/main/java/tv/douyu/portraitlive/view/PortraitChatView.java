/*
 * View contract that lets a presenter refresh the portrait chat's user info and danmu card
 * details.
 */
package tv.douyu.portraitlive.view;

import tv.douyu.guess.mvp.view.BaseView;
import tv.douyu.model.bean.UserDanmuCardInfoBean;

public interface PortraitChatView extends BaseView {

    void updateUserInfo();

    void updateUserDanmuCardInfo(UserDanmuCardInfoBean infoBean);

}
