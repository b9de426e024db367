/*
 * Carries the result code as a string; the danmu listener posts "294".
 */
package tv.douyu.portraitlive.event;

/**
 * 弹幕(弹幕.礼物.自定义礼物)歌惠币或者鹅蛋不足
 */
public class PortraitEganOrEdanNotEnoughEvent {

    public String type;

    public PortraitEganOrEdanNotEnoughEvent(String type) {
        this.type = type;
    }
}
