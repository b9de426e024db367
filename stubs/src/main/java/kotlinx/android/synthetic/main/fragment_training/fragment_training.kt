// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_training that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_training

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.btn_open_mini_program: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.btn_open_mini_program)!!
val androidx.fragment.app.Fragment.iv_loading: android.widget.ImageView get() = view!!.findViewById<android.widget.ImageView>(R.id.iv_loading)!!
val androidx.fragment.app.Fragment.webview: com.tencent.tv.qie.web.RecoWebView get() = view!!.findViewById<com.tencent.tv.qie.web.RecoWebView>(R.id.webview)!!
