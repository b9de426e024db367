/*
 * Lazily fetches the ToastUtils instance once, on first access.
 */
package tv.douyu.portraitlive.ui.activity

import tv.douyu.base.util.ToastUtils

val mToastUtils by lazy { ToastUtils.getInstance() }
