/*
 * Carries one int flag in a public field set at construction.
 */
package tv.douyu.view.eventbus;

public class DemandDescEvent {
    public int flag;

    public DemandDescEvent(int flag) {
        this.flag = flag;
    }
}
