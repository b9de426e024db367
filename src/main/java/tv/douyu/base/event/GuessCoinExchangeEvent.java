/*
 * An empty event type with no fields, so an instance carries nothing but its class.
 */
package tv.douyu.base.event;

public class GuessCoinExchangeEvent {
}
