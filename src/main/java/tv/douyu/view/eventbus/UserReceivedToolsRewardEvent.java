/*
 * Wraps one reward bean in a public field; the constructor stores the reference unchanged.
 */
package tv.douyu.view.eventbus;

import com.evmeto.lib.xdanmuku.bean.ToolsRewardBean;

/**
 * 用户抢到了道具宝箱
 */
public class UserReceivedToolsRewardEvent {

    public ToolsRewardBean toolsRewardBean;

    public UserReceivedToolsRewardEvent(ToolsRewardBean toolsRewardBean) {
        this.toolsRewardBean = toolsRewardBean;
    }
}
