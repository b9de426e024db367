package tv.douyu.roompart.raffle.event;

/**
 * 直播间广告加载完成
 */
public class OnAdLoadCompleteEvent {
}
