package tv.douyu.view.eventbus;

/**
 * 用户领到了圣诞礼物
 */
public class UserGetChristmasGiftEvent {
}
