/*
 * Lazily fetches the default EventBus once, on first access.
 */
package tv.douyu.portraitlive.ui.activity

import de.greenrobot.event.EventBus

val mEventBus by lazy { EventBus.getDefault() }
