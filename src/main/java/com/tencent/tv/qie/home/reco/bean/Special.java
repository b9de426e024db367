/*
 * Describes one item of a special-topic module as parsed by fastjson, and implements Serializable.
 * Annotated fields bind to the snake_case keys named in their annotations, and the TYPE_ constants
 * name six string codes, "1" to "6", for the type field. The nested anchor_data list, the image
 * and link URLs and the title colour sit alongside it. Every accessor is a plain field read or
 * write.
 */
package com.tencent.tv.qie.home.reco.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import tv.douyu.model.bean.AnchorDataBean;

public class Special implements Serializable {

    @JSONField(name = "anchor_data")
    private List<AnchorDataBean> anchorData;
    @JSONField(name = "cate_type")
    private String cateType;
    @JSONField(name = "img_url")
    private String imgUrl;
    @JSONField(name = "link_url")
    private String linkUrl;
    /**
     * With no annotation, nickname, title and type bind to JSON keys of the same name.
     */
    private String nickname;
    @JSONField(name = "room_id")
    private String roomId;
    @JSONField(name = "room_src_square")
    private String roomSrcSquare;
    @JSONField(name = "show_style")
    private String showStyle; //2:专题模块带主播信息，其它就不带
    @JSONField(name = "sub_title")
    private String subTitle;
    private String title;
    @JSONField(name = "title_color")
    private String titleColor; //标题颜色配置,rgb格式
    /**
     * Kept as a String, so checks against the TYPE_ constants need equals rather than ==.
     */
    private String type;

    /**
     * The codes are strings, not ints, to line up with the String type field; writing
     * TYPE_ROOM.equals(item.getType()) stays null-safe when type is missing.
     */
    public static final String TYPE_COMPETITION="1";
    public static final String TYPE_ROOM="2";
    public static final String TYPE_H5="3";
    public static final String TYPE_GUESS="4";
    public static final String TYPE_SHOT_VIDEO="5";
    public static final String TYPE_MINI_PROGTAME="6";


    /**
     * Returns the stored list itself, or null when anchor_data was absent.
     */
    public List<AnchorDataBean> getAnchorData() {
        return anchorData;
    }

    public String getCateType() {
        return cateType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomSrcSquare() {
        return roomSrcSquare;
    }

    public String getShowStyle() {
        return showStyle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getType() {
        return type;
    }

    public void setAnchorData(List<AnchorDataBean> anchorData) {
        this.anchorData = anchorData;
    }

    public void setCateType(String cateType) {
        this.cateType = cateType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomSrcSquare(String roomSrcSquare) {
        this.roomSrcSquare = roomSrcSquare;
    }

    public void setShowStyle(String showStyle) {
        this.showStyle = showStyle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setType(String type) {
        this.type = type;
    }
}
