package tv.douyu.portraitlive.bean;

import java.io.Serializable;

/**
 * 送鹅蛋礼物成功的返回
 */
public class GiftSendSuccessBean implements Serializable {

}
