package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

/**
 * PK status message of type PKSTC. There is only the map constructor, so every bean is filled by
 * MessagePack.getPkStatusInfo.
 */
public class PkStatusBean extends Response implements Serializable {

    public int subType; //状态 1:邀请  2:接受  3:拒绝 4:开始 5:获胜结果 6:失败结果
    public int group; //房间族
    public String uid; //收到urid的人uid
    public String joinUid; //谁接受邀请谁的ID
    public String hostUid; //发起邀请主播的uid
    public String guestUid;//被邀请主播uid
    public String startTime;//开始时间
    public int round; //pk的轮次
    public String hostName;//发起邀请者的昵称
    public String guestName;//接受邀请者的昵称
    public int winStatus; //1胜利 0失败
    public String leaveUid;//离开的uid

    public PkStatusBean(HashMap<String, String> data) {
        super(data);
        mType = Type.PKSTC;
        MessagePack.getPkStatusInfo(this, data);
    }
}
