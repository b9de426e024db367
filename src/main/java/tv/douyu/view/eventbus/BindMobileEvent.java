package tv.douyu.view.eventbus;

/**
 * 登录绑定手机号
 */

public class BindMobileEvent {
}
