/*
 * Declares a timer view bound to a controller, with visibility and start times.
 */
package tv.douyu.roompart.qa

interface ITimerView {

    fun setGameController(controller: AnswerGameController)

    fun setVisable(isVisable: Boolean)

    fun setStartTime(times: List<Long>?)

}
