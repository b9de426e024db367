/*
 * Carries one boolean show flag, copied from the constructor argument.
 */
package tv.douyu.view.eventbus;

public class ChatFragmentShowEvent {

    public boolean show;

    public ChatFragmentShowEvent(boolean isShow) {
        this.show = isShow;
    }
}
