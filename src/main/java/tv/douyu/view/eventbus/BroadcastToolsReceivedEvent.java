/*
 * Carries one QieToolsBean in a public field set by its only constructor and open to reassignment.
 */
package tv.douyu.view.eventbus;

import com.evmeto.lib.xdanmuku.bean.QieToolsBean;

/**
 * 直播间里道具使用的广播
 */

public class BroadcastToolsReceivedEvent {
    public QieToolsBean toolsBean;

    public BroadcastToolsReceivedEvent(QieToolsBean toolsBean) {
        this.toolsBean = toolsBean;
    }
}
