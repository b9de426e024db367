// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_short_video that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_short_video

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.app_bar: com.google.android.material.appbar.AppBarLayout get() = view!!.findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.app_bar)!!
