// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// dialog_raf_result that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.dialog_raf_result

import com.tencent.tv.qie.R

/**
 * Throws when the fragment has no view or lacks this id, whereas the plugin's property returns
 * null; each read also repeats the lookup uncached.
 */
val androidx.fragment.app.Fragment.raf_close: android.widget.ImageView get() = view!!.findViewById<android.widget.ImageView>(R.id.raf_close)!!
val androidx.fragment.app.Fragment.raf_prize: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.raf_prize)!!
val androidx.fragment.app.Fragment.raf_result: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.raf_result)!!
val androidx.fragment.app.Fragment.raf_result_btn: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.raf_result_btn)!!
val androidx.fragment.app.Fragment.raf_result_hint: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.raf_result_hint)!!
val androidx.fragment.app.Fragment.raf_result_info: android.widget.LinearLayout get() = view!!.findViewById<android.widget.LinearLayout>(R.id.raf_result_info)!!
val androidx.fragment.app.Fragment.raf_winner_list: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.raf_winner_list)!!
