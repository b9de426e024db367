package tv.douyu.control.sensors.player;

public class Constants {

    /**
     * The constructor throws even when called by reflection, because this class only holds nested
     * key interfaces.
     */
    private Constants() {
        throw new IllegalStateException("can impl");
    }

    //绑定状态自定义属性
    public interface BindStatus {
        String EVENT_BIND_STATUS = "Bind_Status";  //绑定状态
        String IF_LOGIN = "if_login";  //自定义属性 用户是否登录
        String IF_MOBILE = "if_mobile";  //自定义属性 用户是否绑定手机号
        String IF_IDCARD = "if_idcard";  //自定义属性 用户是否绑定身份证
        String IF_MAIL = "if_mail";  //自定义属性 用户是否绑定邮箱
    }

    //app 接受到推送消息事件
    public interface AppReceivedNotification {
        //App收到推送事件
        String NAME = "AppReceivedNotification";
        String MSG_TITLE = "msg_title";  //消息标题
        String MSG_ID = "msg_id";  //消息ID
    }
}
