/*
 * A room admin list: an int count plus a RecordRoomUserBean list, reachable as public fields or
 * through the accessors.
 */
package tv.douyu.model.bean;

import java.util.List;

public class RoomAdminListBean {
    public int count;
    public List<RecordRoomUserBean> list;

    public int getCount() {
        return count;
    }

    public List<RecordRoomUserBean> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<RecordRoomUserBean> list) {
        this.list = list;
    }
}
