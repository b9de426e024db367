/*
 * Models one danmaku (Type.CHATMESSAGE) parsed from a key/value map, with its text, colour, sender
 * info and a list of decorations. The map constructor hands the map to Response, sets the type and
 * lets MessagePack.getDanmakuBean fill the fields. The el string is decoded into Tail entries
 * whenever setEl runs, and getDanmuTails and getMedals then pick eid values out of those entries
 * by their etp code.
 */
package com.evmeto.lib.xdanmuku.bean;

import android.text.TextUtils;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 弹幕数据
 */

public class DanmukuBean extends Response implements Serializable {
    public static final int TYPE_MSG = 0;
    public static final int TYPE_YUWAN = 1;
    public static final int TYPE_GIFT = 2;
    public static final int TYPE_OTHER = 3;
    private String Content = "";
    private String resCode = "";
    private String nickName;//用户昵称
    private String col = "";// 0白色 1红色字2天蓝字3深绿字4橙色字5紫色字6Pink字
    private String gt;//头衔
    private int type;//类型： 0-普通弹幕，1-鱼丸 ,2-礼物
    /**
     * getUserTitle and getUserLever return null while this is null.
     */
    private UserInfoBean userInfo;//用户信息对象
    private String cid;
    private String el;
    private String hitCounts;
    private String team_id;
    private String fz_fontid;
    private String giftID;
    /**
     * Rebuilt only by setEl, so it is null until setEl gets a non-empty string, and goes back to
     * null when el is set empty.
     */
    private ArrayList<Tail> tails;

    public DanmukuBean() {
        mType = Type.CHATMESSAGE;
    }

    public DanmukuBean(HashMap<String, String> mData) {
        super(mData);
        mType = Type.CHATMESSAGE;
        MessagePack.getDanmakuBean(this, mData);
    }

    public String getGiftID() {
        return giftID;
    }

    public void setGiftID(String giftID) {
        this.giftID = giftID;
    }

    public String getHitCounts() {
        return hitCounts;
    }

    public void setHitCounts(String hitCounts) {
        this.hitCounts = hitCounts;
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

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public String getContent() {
        return Content;
    }

    /**
     * Non-empty values come back trimmed without changing the field; null or "" is replaced by "0"
     * in the field and returned. E.g. " 2 " gives "2", while "  " is not empty to TextUtils and
     * comes back as "".
     */
    public String getCol() {
        if (!(TextUtils.isEmpty(col))) {
            return col.trim();
        } else {
            col = "0";
        }
        return col;
    }

    public void setCol(String col) {
        this.col = col;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getGt() {
        return gt;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    public String getEl() {
        return el;
    }

    /**
     * Parsing happens here, so el and tails stay in step only when el is changed through this
     * setter.
     */
    public void setEl(String el) {
        this.el = el;
        tails = parseDanmuTails();
    }

    public String getUserTitle() {
        UserInfoBean userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.getGt();
    }

    public String getUserLever() {
        UserInfoBean userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.getLevel();
    }

    /**
     * Collects the eid of each Tail whose etp is "1" and whose eid is non-empty, in el order;
     * gives an empty list when tails is null.
     */
    public ArrayList<String> getDanmuTails() {
        ArrayList<String> drawables = new ArrayList<>();
        if (tails != null && tails.size() > 0) {
            for (Tail tail : tails) {
                if ("1".equals(tail.etp) && !TextUtils.isEmpty(tail.eid)) {
                    drawables.add(tail.eid);
                }
            }
        }
        return drawables;
    }

    /**
     * Same as getDanmuTails but for etp "4".
     */
    public ArrayList<String> getMedals() {
        ArrayList<String> drawables = new ArrayList<>();
        if (tails != null && tails.size() > 0) {
            for (Tail tail : tails) {
                if ("4".equals(tail.etp) && !TextUtils.isEmpty(tail.eid)) {
                    drawables.add(tail.eid);
                }
            }
        }
        return drawables;
    }

    private ArrayList<Tail> parseDanmuTails() {
        if (!TextUtils.isEmpty(el)) {
            ArrayList<Tail> tails = new ArrayList<>();
            // One map is reused and cleared per entry, so attributes never carry over between
            // entries; a repeated key within an entry keeps the last value.
            HashMap<String, String> kv = new HashMap<>();
            String[] arr = el.split("@S");
            if (arr.length > 0) {
                for (String aA : arr) {
                    Tail tail = new Tail();
                    kv.clear();
                    String[] attrs = aA.split("@AS");
                    if (attrs.length > 0) {
                        for (String attr : attrs) {
                            String[] kvarr = attr.split("@AA=");
                            // An attribute without "@AA=" gives a one-element array, so kvarr[1]
                            // throws and that attribute is skipped.
                            try {
                                kv.put(kvarr[0], kvarr[1]);
                            } catch (Exception e) {
                                // 不必处理
                            }
                        }
                        tail.eid = kv.get("eid");
                        tail.etp = kv.get("etp");
                        tail.sc = kv.get("sc");
                        tail.ef = kv.get("ef");
                        tails.add(tail);
                    }
                }
            }
            return tails;
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        return "DanmakuBean{" +
                "nickName=" + nickName +
                "Content='" + Content + '\'' +
                "resCode='" + resCode + '\'' +
                '}' + userInfo;
    }


    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * One decoration entry decoded from el; a field is null when its key was absent.
     */
    public static class Tail {
        public String eid;
        public String etp;
        public String sc;
        public String ef;
    }

}
