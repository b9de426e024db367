/*
 * Has no fields, so only its type can tell receivers anything.
 */
package tv.douyu.view.eventbus;

public class RecorderModifyTypeEvent {
}
