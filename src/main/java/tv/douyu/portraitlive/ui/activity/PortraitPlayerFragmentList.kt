/*
 * One shared, initially empty fragment list, created on first access.
 */
package tv.douyu.portraitlive.ui.activity

import android.support.v4.app.Fragment

val mFragmentList by lazy { ArrayList<Fragment>() }
