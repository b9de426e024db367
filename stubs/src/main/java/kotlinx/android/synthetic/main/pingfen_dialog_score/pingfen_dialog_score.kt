// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// pingfen_dialog_score that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.pingfen_dialog_score

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.et_ping_fen_dialog_score: android.widget.EditText get() = view!!.findViewById<android.widget.EditText>(R.id.et_ping_fen_dialog_score)!!
val androidx.fragment.app.Fragment.rv_ping_fen_dialog_score: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_ping_fen_dialog_score)!!
val androidx.fragment.app.Fragment.tv_ping_fen_dialog_cancel: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_ping_fen_dialog_cancel)!!
val androidx.fragment.app.Fragment.tv_ping_fen_dialog_confirm: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_ping_fen_dialog_confirm)!!
val androidx.fragment.app.Fragment.tv_ping_fen_dialog_title: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_ping_fen_dialog_title)!!
