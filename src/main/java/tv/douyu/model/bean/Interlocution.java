/*
 * Holds one response: a card count, a bonus, an invitation code and status, a room descriptor and
 * a list of game entries, all behind plain getters and setters. The nested BonusBean and RoomInfo
 * are static classes with string fields. None of the accessors validates or copies what it
 * receives, so getGame_infos returns the same list instance that was set.
 */
package tv.douyu.model.bean;

import java.io.Serializable;
import java.util.List;

public class Interlocution implements Serializable {

    private int back_card;
    private BonusBean bonus;
    private String invitation_code;
    private String invite_status;
    private RoomInfo room_info;
    private List<AnswerGamesInfoBean> game_infos;

    public int getBack_card() {
        return back_card;
    }

    public void setBack_card(int back_card) {
        this.back_card = back_card;
    }

    public BonusBean getBonus() {
        return bonus;
    }

    public void setBonus(BonusBean bonus) {
        this.bonus = bonus;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    /**
     * Null until set; no empty list is created by default.
     */
    public List<AnswerGamesInfoBean> getGame_infos() {
        return game_infos;
    }

    public void setGame_infos(List<AnswerGamesInfoBean> game_infos) {
        this.game_infos = game_infos;
    }

    public String getInvite_status() {
        return invite_status;
    }

    public void setInvite_status(String invite_status) {
        this.invite_status = invite_status;
    }

    public RoomInfo getRoom_info() {
        return room_info;
    }

    public void setRoom_info(RoomInfo room_info) {
        this.room_info = room_info;
    }

    /**
     * Type and value are both kept as strings, and nothing here parses them.
     */
    public static class BonusBean {

        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


    /**
     * Fields are camelCase but the accessors keep snake_case names, so under JavaBeans naming the
     * properties are room_id, show_type, room_src and cate_type. Renaming an accessor renames its
     * property.
     */
    public static class RoomInfo {
        /**
         * room_id :
         * show_type :
         * room_src :
         * cate_type :
         */

        private String roomId;
        private String showType;
        private String roomSrc;
        private String cateType;

        public String getRoom_id() {
            return roomId;
        }

        public void setRoom_id(String room_id) {
            this.roomId = room_id;
        }

        public String getShow_type() {
            return showType;
        }

        public void setShow_type(String show_type) {
            this.showType = show_type;
        }

        public String getRoom_src() {
            return roomSrc;
        }

        public void setRoom_src(String room_src) {
            this.roomSrc = room_src;
        }

        public String getCate_type() {
            return cateType;
        }

        public void setCate_type(String cate_type) {
            this.cateType = cate_type;
        }
    }
}
