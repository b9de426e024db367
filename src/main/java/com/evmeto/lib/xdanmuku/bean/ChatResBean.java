/*
 * Holds a notice message parsed from a key/value map the same way as ChatMsgBean: Response keeps
 * the map, the type is set, and MessagePack.getChatResBean fills the fields. It is tagged
 * Response.Type.CHATMSG like ChatMsgBean, so the type alone does not tell the two apart.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 弹幕系统通知信息
 */
public class ChatResBean extends Response implements Serializable {

    /**
     * Every field starts as an empty string, so getters return "" rather than null for fields
     * MessagePack leaves untouched.
     */
    private String resCode = "";//反馈码
    private String Content = "";
    private String nickName = "";//用户昵称

    private String cd = "";
    private String len = "";
    private String rg = "";
    private String pg = "";
    private String col = "";


    public ChatResBean() {
        mType = Response.Type.CHATMSG;
    }

    public ChatResBean(HashMap<String, String> mData) {
        super(mData);
        mType = Response.Type.CHATMSG;
        MessagePack.getChatResBean(this, mData);
    }

    public String getContent() {
        return Content;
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

    public String getCol() {
        return col;
    }

    public void setCol(String col) {
        this.col = col;
    }
    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getCd() {
        return cd;
    }

    public void setCd(String cd) {
        this.cd = cd;
    }

    public String getLen() {
        return len;
    }

    public void setLen(String len) {
        this.len = len;
    }

    /**
     * Same mapping as ChatMsgBean.getColor: trimmed "1" to "6" select fixed colours, e.g. "6"
     * gives "#FF69B4", while "0" or an unknown code gives "#FFFFFF" for stye 1 and "#000000" for
     * any other stye. A null col throws NullPointerException at trim.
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
     * Lists all eight fields, unlike ChatMsgBean.toString.
     */
    @Override
    public String toString() {
        return "ChatResBean{" +
                "resCode='" + resCode + '\'' +
                "Content='" + Content + '\'' +
                "nickName='" + nickName + '\'' +
                "cd='" + cd + '\'' +
                "len='" + len + '\'' +
                "col='" + col + '\'' +
                "rg='" + rg + '\'' +
                "pg='" + pg + '\'' +
                '}';
    }

}
