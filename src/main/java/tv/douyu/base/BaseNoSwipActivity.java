/*
 * Activity type that adds nothing to BaseActivity and inherits it unchanged.
 */
package tv.douyu.base;

import tv.douyu.base.android.BaseActivity;

public class BaseNoSwipActivity extends BaseActivity {
}
