/*
 * Groups a room, its rank info, a list of similar live rooms and a list of an anchor's latest
 * entries into one holder. It has no JSON annotations and does not implement Serializable. Every
 * field starts null until set. The list getters return the stored list itself, so a caller's
 * changes to it show up here.
 */
package tv.douyu.model.bean;

import java.util.List;

public class RoomInfoBean {
    private RoomBean roomBean;
    private RoomRankInfoBean rankBean;
    private List<LiveSimilarBean> liveSimilarBean;
    private List<AnchorLatestRafBean> rafInfos;

    public RoomBean getRoomBean() {
        return roomBean;
    }

    public void setRoomBean(RoomBean roomBean) {
        this.roomBean = roomBean;
    }

    public RoomRankInfoBean getRankBean() {
        return rankBean;
    }

    public void setRankBean(RoomRankInfoBean rankBean) {
        this.rankBean = rankBean;
    }

    public List<LiveSimilarBean> getLiveSimilarBean() {
        return liveSimilarBean;
    }

    public void setLiveSimilarBean(List<LiveSimilarBean> liveSimilarBean) {
        this.liveSimilarBean = liveSimilarBean;
    }

    public List<AnchorLatestRafBean> getRafInfos() {
        return rafInfos;
    }

    public void setRafInfos(List<AnchorLatestRafBean> rafInfos) {
        this.rafInfos = rafInfos;
    }
}
