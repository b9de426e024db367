/*
 * Carries a list of GameTypeBean in a public field; the list reference is stored as given.
 */
package tv.douyu.view.eventbus;

import java.util.List;

import tv.douyu.home.live.bean.GameTypeBean;

/**
 * 刷新游戏分区消息事件
 */

public class GameTypeRefreshEvent {

    public List<GameTypeBean> gameTypeBeanList;

    public GameTypeRefreshEvent(List<GameTypeBean> gameTypeBeanList) {
        this.gameTypeBeanList = gameTypeBeanList;
    }
}
