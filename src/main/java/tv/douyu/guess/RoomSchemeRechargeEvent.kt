/*
 * An empty class with no members, so any use of it rests only on its type.
 */
package tv.douyu.guess

class RoomSchemeRechargeEvent
