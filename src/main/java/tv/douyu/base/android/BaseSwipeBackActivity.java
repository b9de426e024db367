/*
 * Subclass of BaseActivity with no members of its own; all behavior is inherited unchanged.
 */
package tv.douyu.base.android;

public class BaseSwipeBackActivity extends BaseActivity {
}
