/*
 * Holds one search response split into four parts, a single-room result plus room, anchor and
 * video result groups, exposed through plain getters and setters with no logic.
 */
package tv.douyu.model.bean;

import com.tencent.tv.qie.search.bean.SearchListBean;

import java.io.Serializable;

public class NewSearchBean implements Serializable {
	/**
	 * oneroom uses the search package's SearchListBean type, while room and anchor share the
	 * SearchChildBean type.
	 */
	private SearchListBean oneroom;
	private SearchChildBean room;
	private SearchChildBean anchor;
	private SearchVideoBean video;

	public SearchListBean getOneroom() {
		return oneroom;
	}

	public void setOneroom(SearchListBean oneroom) {
		this.oneroom = oneroom;
	}

	public SearchChildBean getRoom() {
		return room;
	}

	public void setRoom(SearchChildBean room) {
		this.room = room;
	}

	public SearchChildBean getAnchor() {
		return anchor;
	}

	public void setAnchor(SearchChildBean anchor) {
		this.anchor = anchor;
	}

	public SearchVideoBean getVideo() {
		return video;
	}

	public void setVideo(SearchVideoBean video) {
		this.video = video;
	}
}
