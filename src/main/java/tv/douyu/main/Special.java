/*
 * Serializable data holder for a special recommendation card. It carries jump data (show style,
 * category, room id, link), display text, colours and images, and a list of anchors. Every field
 * has a plain getter and setter, and being Serializable lets an instance be stored in a Bundle.
 */
package tv.douyu.main;

import java.io.Serializable;
import java.util.List;

import tv.douyu.competition.bean.AnchorDataBean;

public class Special implements Serializable {

    /**
     * Card type codes are digit strings, not ints, so matching them needs string equality;
     * TYPE_SHOT_VIDEO is "5" and TYPE_MINI_PROGTAME is "6", against their declaration order.
     */
    public final static String TYPE_ROOM = "2";
    public final static String TYPE_COMPETITION = "1";
    public final static String TYPE_H5 = "3";
    public final static String TYPE_GUESS = "4";
    public final static String TYPE_MINI_PROGTAME = "6";
    public final static String TYPE_SHOT_VIDEO = "5";

    private String show_style;                      // 房间的跳转类型
    private String cate_type;                       // 跳转 房间的分类
    private String room_id;                         // 房间id
    private String title_color;                     // 标题的颜色
    private String link_url;                        // 跳转的地址
    /**
     * None of these fields has a default, so each stays null until its setter runs.
     */
    private String room_src_square;
    private String sub_title;
    private String nickname;

    private String type;
    private String title;
    private String img_url;
    /**
     * Anchors for the card, of the same AnchorDataBean type that AuthorDialogFragment lists and
     * plays.
     */
    private List<AnchorDataBean> anchor_data;


    public String getTitle_color() {
        return title_color;
    }

    public void setTitle_color(String title_color) {
        this.title_color = title_color;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getShow_style() {
        return show_style;
    }

    public void setShow_style(String show_style) {
        this.show_style = show_style;
    }

    public String getCate_type() {
        return cate_type;
    }

    public void setCate_type(String cate_type) {
        this.cate_type = cate_type;
    }

    public String getRoom_src_square() {
        return room_src_square;
    }

    public void setRoom_src_square(String room_src_square) {
        this.room_src_square = room_src_square;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object; it is
     * null if never set.
     */
    public List<AnchorDataBean> getAnchor_data() {
        return anchor_data;
    }

    public void setAnchor_data(List<AnchorDataBean> anchor_data) {
        this.anchor_data = anchor_data;
    }
}
