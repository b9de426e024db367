/*
 * Plain serializable holder of a ranking switch, two rank values and five image URLs. Every value
 * is a String, with no JSON name mapping, so the field names are the keys.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class GoldRankBean implements Serializable{
    public String goldRankSwitch;//金粉榜开关
    public String rankWeek;//金粉周排名
    public String rankMonth;//金粉月排名
    public String entryImgUrl;//金粉榜入口图标
    public String listWeekImgUrl;//金粉榜周榜图标
    public String roomWeekImgUrl;//房间内金粉榜周榜图标
    public String roomMonthImgUrl;//房间内金粉榜月榜图标
}
