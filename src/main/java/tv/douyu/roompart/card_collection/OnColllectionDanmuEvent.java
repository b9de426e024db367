/*
 * Carries no fields, so subscribers can react only to its type.
 */
package tv.douyu.roompart.card_collection;

public class OnColllectionDanmuEvent {
}
