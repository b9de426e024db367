/*
 * Mutable holder for a room id and a GuessInfoBean list. No constructor sets them, so both stay
 * null until their setters run.
 */
package tv.douyu.view.eventbus;

import java.util.List;

import tv.douyu.guess.mvc.bean.GuessInfoBean;

public class GuessCompetitionEvent {

    private String roomId;

    private List<GuessInfoBean> datas;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public List<GuessInfoBean> getDatas() {
        return datas;
    }

    public void setDatas(List<GuessInfoBean> datas) {
        this.datas = datas;
    }
}
