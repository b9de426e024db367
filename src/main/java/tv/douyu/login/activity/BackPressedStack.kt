/*
 * Supplies a default back-press hook that runs the callback immediately.
 */
package tv.douyu.login.activity

interface BackPressedStack {

    /**
     * Implementers may override this to delay or skip the callback.
     */
    fun onStackBackPressed(callback: () -> Unit) {
        callback()
    }


}
