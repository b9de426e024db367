/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package tv.douyu.features.try_see;

public class PayLoginEvent {

    public PayLoginEvent(){
    }
}
