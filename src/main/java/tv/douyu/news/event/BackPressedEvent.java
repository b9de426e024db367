/*
 * An empty marker class: it has no fields, so only its type carries meaning.
 */
package tv.douyu.news.event;

public class BackPressedEvent {
}
