package tv.douyu.view.eventbus;

/**
 * Carries a single activity name string, given to its constructor.
 */
public class JumpOtherPageEvent {
    public String activityName;

    public JumpOtherPageEvent(String activityName) {
        this.activityName = activityName;
    }
}
