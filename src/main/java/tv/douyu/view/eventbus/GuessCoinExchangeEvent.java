/*
 * Empty marker event, whose type alone is the message delivered to subscribers.
 */
package tv.douyu.view.eventbus;

public class GuessCoinExchangeEvent {
}
