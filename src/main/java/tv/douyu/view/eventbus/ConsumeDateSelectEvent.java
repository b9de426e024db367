/*
 * Carries one int position, set once by its constructor.
 */
package tv.douyu.view.eventbus;

public class ConsumeDateSelectEvent {
    public int position;

    public ConsumeDateSelectEvent(int position) {
        this.position = position;
    }
}
