/*
 * Status message held in public mutable fields with no accessors. The map constructor tags it
 * OLPKSTC and passes the bean and raw map to MessagePack.getNbPkStatusInfo; the no-arg constructor
 * assigns no mType here. toString prints every field declared in this class and quotes the string
 * ones.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

public class NbpkStatusBean extends Response implements Serializable {

    public int subType;//消息子类型 1=关注｜0=发消息
    public String matchId;//主播的id
    public String joinUid;//竞猜的uid
    public String nickName;//当前竞猜的昵称
    public int status;//当前竞猜的状态
    public String uid;//竞猜者的id
    public int curRound;//当前是第几轮
    public int next;//下一轮的竞猜者是谁
    public int giveUpStatus;//放弃了本轮竞猜
    /**
     * Int fields default to 0 when never set, so an unset lwin reads the same as 0, our side wins;
     * an unset hostStatus likewise reads as not pressed.
     */
    public int lwin;//强制压中 Lwin=0 表示我方赢  Lwin=1 表示敌方赢
    public String leftScore;//左边已抓的娃娃数
    public String rightScore;//右边已抓的娃娃数
    public String roomId;//当前操作的房间是谁
    public int hostStatus;//主播6个操作的状态， 0=开关未按 1= 开关按下
    public String dialogStr;//内容
    public int scene;

    public int nextRound; //是否是轮换之后的新的一轮开始, 0:false,1:true
    public String nextRoundId; //主播悬赏id
    public String loadingCuid;

    /**
     * mType is assigned before the MessagePack call, so that call sees OLPKSTC already set.
     */
    public NbpkStatusBean(HashMap<String, String> data) {
        super(data);
        mType = Type.OLPKSTC;
        MessagePack.getNbPkStatusInfo(this, data);
    }

    public NbpkStatusBean() {
        super();
    }

    @Override
    public String toString() {
        return "NbpkStatusBean{" +
                "subType=" + subType +
                ", matchId='" + matchId + '\'' +
                ", joinUid='" + joinUid + '\'' +
                ", nickName='" + nickName + '\'' +
                ", status=" + status +
                ", uid='" + uid + '\'' +
                ", curRound=" + curRound +
                ", next=" + next +
                ", giveUpStatus=" + giveUpStatus +
                ", lwin=" + lwin +
                ", leftScore='" + leftScore + '\'' +
                ", rightScore='" + rightScore + '\'' +
                ", roomId='" + roomId + '\'' +
                ", hostStatus=" + hostStatus +
                ", dialogStr='" + dialogStr + '\'' +
                ", scene=" + scene +
                ", nextRound=" + nextRound +
                ", nextRoundId='" + nextRoundId + '\'' +
                ", loadingCuid='" + loadingCuid + '\'' +
                '}';
    }
}
