/*
 * Has no fields or behaviour, so an instance carries only its type.
 */
package tv.douyu.main;

public class EventUpDataAv {


    public EventUpDataAv() {
    }
}
