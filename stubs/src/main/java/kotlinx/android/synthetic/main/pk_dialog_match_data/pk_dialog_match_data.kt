// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// pk_dialog_match_data that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.pk_dialog_match_data

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.wv_match_detail: tv.douyu.base.view.AdvancedWebView get() = view!!.findViewById<tv.douyu.base.view.AdvancedWebView>(R.id.wv_match_detail)!!
