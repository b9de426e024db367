/*
 * Pairs a RoomBean with an Rtmp object in one holder; both start null and are read and set through
 * plain accessors.
 */
package tv.douyu.model.bean;

public class RoomRtmp {

	private RoomBean roomBean;
	private Rtmp rtmp;

	public RoomBean getRoomBean() {
		return roomBean;
	}

	public void setRoomBean(RoomBean roomBean) {
		this.roomBean = roomBean;
	}

	public Rtmp getRtmp() {
		return rtmp;
	}

	public void setRtmp(Rtmp rtmp) {
		this.rtmp = rtmp;
	}

}
