/*
 * Pairs an EquipBean with an integer effect position for subscribers that draw gift effects over
 * the video.
 */
package tv.douyu.portraitlive.event;

import com.tencent.tv.qie.room.common.bean.EquipBean;

/**
 * 显示视频内礼物特效事件
 *
 */
public class ShowGiftEffectEvent {

    public int effectPosition;

    public EquipBean equipBean;

    public ShowGiftEffectEvent(int effectPosition, EquipBean equipBean) {
        this.effectPosition = effectPosition;
        this.equipBean = equipBean;
    }
}
