/*
 * No constructor: eganNum starts null and is set directly on the public field.
 */
package tv.douyu.view.eventbus;

/**
 * 改昵称付费后的鹅蛋余额
 */
public class PayEganModifyNicknameEvent {

    public String eganNum;
}
