/*
 * Has no fields, so an instance conveys nothing beyond its type.
 */
package tv.douyu.guess;

public class RoomSchemeEvent {

    public RoomSchemeEvent() {
    }
}
