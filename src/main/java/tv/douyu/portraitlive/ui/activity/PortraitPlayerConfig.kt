/*
 * Lazily builds one shared player Config from the application on first access.
 */
package tv.douyu.portraitlive.ui.activity

import com.tencent.tv.qie.base.SoraApplication
import tv.douyu.control.api.Config

val mPlayerConfig by lazy { Config.getInstance(SoraApplication.getInstance()) }
