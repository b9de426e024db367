/*
 * Holds one chat message taken from a parsed key/value map. The map constructor passes the map to
 * Response, marks the object as Response.Type.CHATMSG and has MessagePack.getChatMsgBean fill the
 * private fields, which callers then read through the getters. getColor turns the numeric col code
 * into a hex colour string, choosing between light and dark fallbacks by its argument.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 聊天消息
 */
public class ChatMsgBean extends Response implements Serializable {
    /**
     * The first group of fields starts as empty strings; team_id through el have no initial value
     * and stay null until set.
     */
    private String Content = "";
    private String nickName = "";//用户昵称
    private String col = "";// 0白色 1红色字2天蓝字3深绿字4橙色字5紫色字6Pink字
    private String rg = "";
    private String pg = "";
    private String level = "";//等级
    private String dlv = "";
    private String dc = "";
    private String ct = "";
    private String bestDlv = "";
    private String gt = "";
    private String team_id;
    private String cid;
    private String fz_fontid;
    private String uid;
    private String rid;
    private String el;


    public ChatMsgBean() {
        mType = Response.Type.CHATMSG;
    }


    /**
     * Field initialisers run right after super(mData), so MessagePack must run after it, as here,
     * or the "" defaults would replace what it set.
     */
    public ChatMsgBean(HashMap<String, String> mData) {
        super(mData);
        mType = Response.Type.CHATMSG;
        MessagePack.getChatMsgBean(this, mData);
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getFz_fontid() {
        return fz_fontid;
    }

    public void setFz_fontid(String fz_fontid) {
        this.fz_fontid = fz_fontid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getGt() {
        return gt;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    public String getBestDlv() {
        return bestDlv;
    }

    public void setBestDlv(String bestDlv) {
        this.bestDlv = bestDlv;
    }

    public String getDlv() {
        return dlv;
    }

    public void setDlv(String dlv) {
        this.dlv = dlv;
    }

    public String getDc() {
        return dc;
    }

    public void setDc(String dc) {
        this.dc = dc;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRg() {
        return rg;
    }

    public void setRg(String rg) {
        this.rg = rg;
    }

    public String getPg() {
        return pg;
    }

    public void setPg(String pg) {
        this.pg = pg;
    }

    public String getContent() {
        return Content;
    }

    public String getCol() {
        return col;
    }

    public void setCol(String col) {
        this.col = col;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getEl() {
        return el;
    }

    public void setEl(String el) {
        this.el = el;
    }

    /**
     * Maps col after trimming: "1" to "6" give fixed colours, e.g. " 3 " becomes "#008000"; "0"
     * and any other value fall back to white when stye is 1 and black otherwise. col must not be
     * null, or trim throws NullPointerException.
     */
    public String getColor(int stye){
        if(this.getCol().trim().equals("0")){
            if(stye==1){
                return "#FFFFFF";
            }else {
                return "#000000";
            }
        }else if(this.getCol().trim().equals("1")){
            return "#FF0000";
        }else if(this.getCol().trim().equals("2")){
            return "#0000FF";
        }else if(this.getCol().trim().equals("3")){
            return "#008000";
        }else if(this.getCol().trim().equals("4")){
            return "#FF7F00";
        }else if(this.getCol().trim().equals("5")){
            return "#8A2BE2";
        }else if(this.getCol().trim().equals("6")){
            return "#FF69B4";
        }else {
            if(stye==1){
                return "#FFFFFF";
            }else {
                return "#000000";
            }
        }
    }
    /**
     * Includes only Content, nickName, col, rg and pg.
     */
    @Override
    public String toString() {
        return "ChatMsgBean{" +
                "Content='" + Content + '\'' +
                "nickName='" + nickName + '\'' +
                "col='" + col + '\'' +
                "rg='" + rg + '\'' +
                "pg='" + pg + '\'' +
                '}';
    }

}
