/*
 * Carries one int position, stored as given in a public field.
 */
package tv.douyu.view.eventbus;

public class ChannelClickEvent {
    public int position;

    public ChannelClickEvent(int pos) {
        this.position = pos;
    }
}
