// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// interlocution_share_window that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.interlocution_share_window

import com.tencent.tv.qie.R

val android.support.v4.app.Fragment.interlocution_pyq: android.view.View get() = view!!.findViewById<android.view.View>(R.id.interlocution_pyq)!!
val android.support.v4.app.Fragment.interlocution_qq: android.view.View get() = view!!.findViewById<android.view.View>(R.id.interlocution_qq)!!
val android.support.v4.app.Fragment.interlocution_wechat: android.view.View get() = view!!.findViewById<android.view.View>(R.id.interlocution_wechat)!!
val android.support.v4.app.Fragment.invited_code: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.invited_code)!!
