/*
 * Carries no data; only its type matters to receivers.
 */
package tv.douyu.view.eventbus;

public class GuessChangeEvent {
}
