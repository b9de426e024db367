// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// nbpk_dialog_tip that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.nbpk_dialog_tip

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.btn_cancel: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.btn_cancel)!!
val androidx.fragment.app.Fragment.btn_confirm: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.btn_confirm)!!
val androidx.fragment.app.Fragment.tv_content: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_content)!!
