// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// pk_dialog_control that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.pk_dialog_control

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.tv_close_recorder: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_close_recorder)!!
val androidx.fragment.app.Fragment.tv_finish_game: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_finish_game)!!
