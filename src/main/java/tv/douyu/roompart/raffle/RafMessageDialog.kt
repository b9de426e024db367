/*
 * Declares a class with no fields, constructor parameters or methods.
 */
package tv.douyu.roompart.raffle

class RafMessageDialog {
}
