/*
 * Carries a boolean show flag and a tab string, both public.
 */
package tv.douyu.view.eventbus;

public class NewsScrollEvent {
    public boolean show;
    public String tab;

    public NewsScrollEvent(boolean show, String tab) {
        this.show = show;
        this.tab = tab;
    }
}
