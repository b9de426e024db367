/*
 * Empty marker event; FollowFragment responds by showing and reloading its recommendation child.
 */
package tv.douyu.view.eventbus;

public class UnLoginFollowRvent {
}
