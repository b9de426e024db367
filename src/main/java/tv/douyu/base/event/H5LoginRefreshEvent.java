/*
 * Carries no fields; an instance signals only through its type.
 */
package tv.douyu.base.event;

public class H5LoginRefreshEvent {
    public H5LoginRefreshEvent() {
    }
}
