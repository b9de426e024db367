/*
 * An empty marker event: receivers react to its type alone.
 */
package tv.douyu.view.eventbus;

public class AllCompetitionEvent {

    public AllCompetitionEvent() {}
}
