/*
 * Describes one voice-room seat event: msg_type picks which of the declared codes applies, and the
 * other fields give the user, seat and status it concerns. It is not Serializable and carries no
 * JSON annotations, so incoming keys must match the snake_case field and setter names exactly as
 * written.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

public class ReceiveVoiceRoomBaseBean {

    /**
     * Request codes are 100, 101, 102, 104 and 105; 106 to 109 cover lock, unlock, disconnect and
     * leave; then come 111 to 113. No constant exists for 103 or 110.
     */
    public static final int VOICE_ROOM_BASE_MSG_TYPE_REQUEST = 100;
    public static final int VOICE_ROOM_BASE_MSG_TYPE_REQUEST_AGREE = 101;
    public static final int VOICE_ROOM_BASE_MSG_TYPE_REQUEST_CONNECT_SUCCESS = 102;
    public static final int VOICE_ROOM_BASE_MSG_TYPE_REQUEST_REFUSE_ROOM = 104;
    public static final int VOICE_ROOM_BASE_MSG_TYPE_REQUEST_TIME_OUT = 105;

    public static final int VOICE_ROOM_BASE_MSG_TYPE_LOCK = 106;
    public static final int VOICE_ROOM_BASE_MSG_TYPE_UNLOCK = 107;
    public static final int VOICE_ROOM_BASE_MSG_TYPE_DISCONNECT = 108;

    public static final int VOICE_ROOM_BASE_MSG_TYPE_LEAVE = 109;
    public static final int VOICE_ROOM_BASE_MSG_TYPE_REQUEST_CANCEL = 111;

    public static final int VOICE_ROOM_BASE_MSG_TYPE_MUTE = 112;
    public static final int VOICE_ROOM_BASE_MSG_TYPE_REQUEST_CONNECT_FAILURE = 113;
    private String uid;
    /**
     * Compare msg_type against the constants above; a value with no constant, such as 103, matches
     * none of them.
     */
    private int msg_type;
    private int check_admin;
    /**
     * seat_no defaults to 0 when absent, so a real seat 0 and a missing one look alike.
     */
    private int seat_no;
    private String nickname;
    private int level;
    private int status;
    private int noble_level;
    /**
     * The getter is isFans rather than getFans, the standard bean name for a boolean property.
     */
    private boolean fans;
    private String tip_message;

    public void setTip_message(String tip_message) {
        this.tip_message = tip_message;
    }

    public String getTip_message() {

        return tip_message;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {

        return uid;
    }

    public void setCheck_admin(int check_admin) {
        this.check_admin = check_admin;
    }

    public int getCheck_admin() {
        return check_admin;
    }

    public void setSeat_no(int seat_no) {
        this.seat_no = seat_no;
    }

    public int getSeat_no() {
        return seat_no;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setNoble_level(int noble_level) {
        this.noble_level = noble_level;
    }

    public int getNoble_level() {
        return noble_level;
    }

    public void setFans(boolean fans) {
        this.fans = fans;
    }

    public boolean isFans() {
        return fans;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }
}
