/*
 * A blacklist response: an int count that defaults to 0, plus a BlackNameBean list, reachable
 * directly or through the accessors.
 */
package tv.douyu.model.bean;

import java.util.List;

public class RoomBlackNameListBean {
    public int count;
    public List<BlackNameBean> list;

    public int getCount() {
        return count;
    }

    public List<BlackNameBean> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<BlackNameBean> list) {
        this.list = list;
    }
}
