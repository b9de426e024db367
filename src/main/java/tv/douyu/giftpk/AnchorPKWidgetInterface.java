/*
 * Declares no methods, so implementing it requires no behavior.
 */
package tv.douyu.giftpk;

public interface AnchorPKWidgetInterface {

}
