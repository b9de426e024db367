/*
 * Event object that carries only an integer error code.
 */
package tv.douyu.pay.event

class QQPayEvent(val errorCode: Int) {}
