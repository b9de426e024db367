/*
 * Carries one boolean show flag in a public field.
 */
package tv.douyu.view.eventbus;

public class CompetitionScrollEvent {

    public boolean show;

    public CompetitionScrollEvent(boolean show) {
        this.show = show;
    }
}
