// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// dialog_select_sex that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.dialog_select_sex

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.rl_dialog: android.widget.RelativeLayout get() = view!!.findViewById<android.widget.RelativeLayout>(R.id.rl_dialog)!!
val androidx.fragment.app.Fragment.tv_cancel: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_cancel)!!
val androidx.fragment.app.Fragment.tv_female: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_female)!!
val androidx.fragment.app.Fragment.tv_male: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_male)!!
