package tv.douyu.view.eventbus;

/**首冲成功*/
public class FirstRechargeEvent {
}
