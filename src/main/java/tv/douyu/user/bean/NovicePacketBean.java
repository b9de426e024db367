package tv.douyu.user.bean;

import java.io.Serializable;

/**
 * 新手礼包兑换码的校验结果
 */
public class NovicePacketBean implements Serializable {

}
