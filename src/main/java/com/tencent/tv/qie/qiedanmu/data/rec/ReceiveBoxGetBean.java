package com.tencent.tv.qie.qiedanmu.data.rec;

import java.io.Serializable;

/**
 * @description:魔法宝箱获得礼物
 */
public class ReceiveBoxGetBean implements Serializable {
    /**
     * Box reward notice; rpt tells which event produced the reward.
     */
    public int cnt; //礼物数量
    public int did; //发送礼物者
    public int dlv; //鱼丸level
    public String dnk; //发送者昵称
    public int pid; //礼物内容
    public String pnm; //礼物名称
    public int rid;
    public int rpt; //1：魔法宝箱 2：取消试驾结算工资 3：皇冠排名升级水晶鞋 4：取消试驾补偿 5：排位赛 6：223广播 7、转魔术 8、bingo8:名单互动 9:主播投喂 10:名人堂投喂游戏名人 21:粉丝里程碑
    public int sid;
    public String snk; //主播昵称
}
