/*
 * Carries no fields or methods, so an instance can only be told apart by its type.
 */
package tv.douyu.view.eventbus;

public class JumpToVideoListEvent {

}
