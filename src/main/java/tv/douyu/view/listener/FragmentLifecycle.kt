/*
 * Callback contract for telling a fragment whether it is now visible.
 */
package tv.douyu.view.listener

interface FragmentLifecycle {
    fun onFragmentVisable(visable: Boolean)
}
