/*
 * Holds one room's guess data: the day, the room, the creator, the display style, the category and
 * a list of GuessInfoBean subjects. Each getter and setter returns or stores its field unchanged.
 * The underscore names are also the property names that bean-based JSON binding sees.
 */
package tv.douyu.model.bean;

import java.io.Serializable;
import java.util.List;

import tv.douyu.guess.mvc.bean.GuessInfoBean;

public class AnchorGuessBean implements Serializable{

    private String day;
    private String room_id;
    private String create_uid;
    /**
     * Stays null until it is set, so callers should check it before iterating.
     */
    private List<GuessInfoBean> subject_info;
    private String show_style;

    public String getShow_style() {
        return show_style;
    }

    public void setShow_style(String show_style) {
        this.show_style = show_style;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreate_uid() {
        return create_uid;
    }

    public void setCreate_uid(String create_uid) {
        this.create_uid = create_uid;
    }

    public List<GuessInfoBean> getSubject_info() {
        return subject_info;
    }

    public void setSubject_info(List<GuessInfoBean> subject_info) {
        this.subject_info = subject_info;
    }

    /**
     * Declared after its accessors, which has no effect, since access goes through getNickname and
     * setNickname.
     */
    private String nickname;

    public String getCate_type() {
        return cate_type;
    }

    public void setCate_type(String cate_type) {
        this.cate_type = cate_type;
    }

    private String cate_type;

}
