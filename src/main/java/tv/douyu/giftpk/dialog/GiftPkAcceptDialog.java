/*
 * Declares an empty final class with no fields or methods.
 */
package tv.douyu.giftpk.dialog;

public final class GiftPkAcceptDialog {

}
