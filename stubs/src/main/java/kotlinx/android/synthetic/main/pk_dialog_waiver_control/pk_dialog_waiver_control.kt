// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// pk_dialog_waiver_control that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.pk_dialog_waiver_control

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.btn_blue_waiver: android.view.View get() = view!!.findViewById<android.view.View>(R.id.btn_blue_waiver)!!
val androidx.fragment.app.Fragment.btn_both_waiver: android.view.View get() = view!!.findViewById<android.view.View>(R.id.btn_both_waiver)!!
val androidx.fragment.app.Fragment.btn_red_waiver: android.view.View get() = view!!.findViewById<android.view.View>(R.id.btn_red_waiver)!!
