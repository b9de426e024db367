/*
 * Carries no data; receiving the type is the whole message.
 */
package tv.douyu.view.eventbus;

public class FirstRechargeAwardeFinishEvent {
}
