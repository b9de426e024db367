/*
 * Plain aggregate for one room's data: a list of NewVideoRecoBean entries, a list of
 * AnchorLatestRafBean records, a RoomRankInfoBean and the RoomBean itself. It has no logic;
 * getters return the stored objects, and each one starts as null.
 */
package com.tencent.tv.qie.room.normal.bean;

import com.tencent.tv.qie.mainpage.NewVideoRecoBean;
import com.tencent.tv.qie.room.model.bean.RoomBean;

import java.util.List;

public class RoomInfoBean {

    /**
     * The elements are NewVideoRecoBean, the same type that RoomRecoVideoAdapter.setData accepts.
     */
    private List<NewVideoRecoBean> liveSimilarBean;
    private List<AnchorLatestRafBean> rafInfos;

    private RoomRankInfoBean rankBean;
    private RoomBean roomBean;

    public List<NewVideoRecoBean> getLiveSimilarBean() {
        return liveSimilarBean;
    }

    public List<AnchorLatestRafBean> getRafInfos() {
        return rafInfos;
    }

    public RoomRankInfoBean getRankBean() {
        return rankBean;
    }

    public RoomBean getRoomBean() {
        return roomBean;
    }

    public void setLiveSimilarBean(List<NewVideoRecoBean> liveSimilarBean) {
        this.liveSimilarBean = liveSimilarBean;
    }

    public void setRafInfos(List<AnchorLatestRafBean> rafInfos) {
        this.rafInfos = rafInfos;
    }

    public void setRankBean(RoomRankInfoBean rankBean) {
        this.rankBean = rankBean;
    }

    public void setRoomBean(RoomBean roomBean) {
        this.roomBean = roomBean;
    }
}
