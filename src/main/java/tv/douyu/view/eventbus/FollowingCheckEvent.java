/*
 * Carries one string flag, read-only after construction through getFlag.
 */
package tv.douyu.view.eventbus;

public class FollowingCheckEvent {

    private String flag;

    public FollowingCheckEvent(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
