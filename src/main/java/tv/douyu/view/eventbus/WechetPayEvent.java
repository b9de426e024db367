package tv.douyu.view.eventbus;

public class WechetPayEvent {
    //errCode	Int	否	消息的关键信息
    //0：	成功，显示支付结果
    //–1：	错误，可能的原因：签名错误、未注册 APPID、项目设置 APPID 不正确、注册的 APPID 与设置的不匹配、其他异常等
    //–2：	用户取消，无需处理。发生场景：用户不支付了，点击取消，返回 APP
    public int errorCode;

    /**
     * Stores the code unchanged; values other than 0, -1 and -2 are not filtered.
     */
    public WechetPayEvent(int errorCode) {
        this.errorCode = errorCode;
    }
}
