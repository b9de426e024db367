// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// giftpk_dialog_lanunch_pk that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.giftpk_dialog_lanunch_pk

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.btn_launch_pk: android.view.View get() = view!!.findViewById<android.view.View>(R.id.btn_launch_pk)!!
val androidx.fragment.app.Fragment.switch_notify: android.widget.Switch get() = view!!.findViewById<android.widget.Switch>(R.id.switch_notify)!!
