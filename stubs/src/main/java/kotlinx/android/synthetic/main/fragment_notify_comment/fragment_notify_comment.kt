// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_notify_comment that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_notify_comment

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.notify_list: com.handmark.pulltorefresh.library.PtrRecyclerView get() = view!!.findViewById<com.handmark.pulltorefresh.library.PtrRecyclerView>(R.id.notify_list)!!
