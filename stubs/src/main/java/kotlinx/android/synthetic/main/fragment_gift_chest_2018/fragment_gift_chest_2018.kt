// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_gift_chest_2018 that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_gift_chest_2018

import com.tencent.tv.qie.R

/**
 * Unlike the plugin, which caches views and yields null without a fragment view, this repeats
 * findViewById each read and throws when none exists.
 */
val androidx.fragment.app.Fragment.chest_condition_info: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.chest_condition_info)!!
val androidx.fragment.app.Fragment.chest_egan_num: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.chest_egan_num)!!
val androidx.fragment.app.Fragment.chest_egan_progress: android.widget.ProgressBar get() = view!!.findViewById<android.widget.ProgressBar>(R.id.chest_egan_progress)!!
val androidx.fragment.app.Fragment.chest_goods_info: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.chest_goods_info)!!
val androidx.fragment.app.Fragment.chest_people_num: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.chest_people_num)!!
val androidx.fragment.app.Fragment.chest_people_progress: android.widget.ProgressBar get() = view!!.findViewById<android.widget.ProgressBar>(R.id.chest_people_progress)!!
val androidx.fragment.app.Fragment.window_close: android.widget.ImageView get() = view!!.findViewById<android.widget.ImageView>(R.id.window_close)!!
