/*
 * Groups the sections of one search result: anchors, a single room carried as a NewRecoLiveBean, a
 * room list and videos. Each section stays null until set. It is a Serializable holder with plain
 * getters and setters and no logic.
 */
package com.tencent.tv.qie.search.bean;

import com.tencent.tv.qie.mainpage.NewRecoLiveBean;

import java.io.Serializable;

public class NewSearchBean implements Serializable {

    private SearchChildBean anchor;
    private NewRecoLiveBean oneroom;
    private SearchLiveRoomBean room;
    private SearchVideoBean video;

    public SearchChildBean getAnchor() {
        return anchor;
    }

    public NewRecoLiveBean getOneroom() {
        return oneroom;
    }

    public SearchLiveRoomBean getRoom() {
        return room;
    }

    public SearchVideoBean getVideo() {
        return video;
    }

    public void setAnchor(SearchChildBean anchor) {
        this.anchor = anchor;
    }

    public void setOneroom(NewRecoLiveBean oneroom) {
        this.oneroom = oneroom;
    }

    public void setRoom(SearchLiveRoomBean room) {
        this.room = room;
    }

    public void setVideo(SearchVideoBean video) {
        this.video = video;
    }
}
