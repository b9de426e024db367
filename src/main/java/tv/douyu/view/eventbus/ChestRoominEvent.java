/*
 * Wraps a list of ChestRoominBean; the constructor and setter store the list reference itself, so
 * the sender and readers share one list.
 */
package tv.douyu.view.eventbus;

import com.evmeto.lib.xdanmuku.bean.ChestRoominBean;

import java.util.List;

/**宝箱消息列表*/
public class ChestRoominEvent {
    private List<ChestRoominBean> list;

    public ChestRoominEvent(List<ChestRoominBean> list) {
        this.list = list;
    }

    public List<ChestRoominBean> getList() {
        return list;
    }

    public void setList(List<ChestRoominBean> list) {
        this.list = list;
    }
}
