package tv.douyu.view.eventbus;

/**
 * 刷新乐币余额
 */
public class RefreshGuessCoinEvent {
}
