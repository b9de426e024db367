// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// nbpk_dialog_terrain_select that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.nbpk_dialog_terrain_select

import com.tencent.tv.qie.R

/**
 * Exposes terrain-select dialog views as Fragment properties, found by id on each read, throwing
 * NullPointerException where the plugin would yield null.
 */
val androidx.fragment.app.Fragment.pv_city: com.tencent.tv.qie.nbpk.view.NbpkSelectCityPicker get() = view!!.findViewById<com.tencent.tv.qie.nbpk.view.NbpkSelectCityPicker>(R.id.pv_city)!!
val androidx.fragment.app.Fragment.rv_terrain_list: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_terrain_list)!!
val androidx.fragment.app.Fragment.tv_data_des: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_data_des)!!
val androidx.fragment.app.Fragment.tv_filter: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_filter)!!
val androidx.fragment.app.Fragment.tv_match_name: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_match_name)!!
val androidx.fragment.app.Fragment.tv_match_stage: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_match_stage)!!
