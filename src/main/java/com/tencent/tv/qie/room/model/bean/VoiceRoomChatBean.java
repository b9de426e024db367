/*
 * Groups a voice room's seats as fastjson reads them: the anchor entry under anchor and the other
 * seat entries under list. Both use VoiceRoomChatListBean, and list stays null if its key is
 * missing.
 */
package com.tencent.tv.qie.room.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class VoiceRoomChatBean implements Serializable {
    @JSONField(name = "anchor")
    private VoiceRoomChatListBean anchor;
    @JSONField(name = "list")
    private List<VoiceRoomChatListBean> list;

    public VoiceRoomChatListBean getAnchor() {
        return anchor;
    }

    public List<VoiceRoomChatListBean> getList() {
        return list;
    }

    public void setAnchor(VoiceRoomChatListBean anchor) {
        this.anchor = anchor;
    }

    public void setList(List<VoiceRoomChatListBean> list) {
        this.list = list;
    }
}
